/*
 * Binds one Gson instance to one target class, so each read returns that type and each write
 * serializes with that class. Byte streams are read and written as UTF-8 unless a charset name is
 * passed.
 */
package com.brireria.utils.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.io.Writer;

public class TypedGson<T> {

    private Gson gson;
    private Class<T> klass;

    /**
     * Package-private: callers get instances through GsonTools.getTypedGson, which caches one per
     * class.
     */
    TypedGson(Class<T> klass, boolean pettyPrint) {
        this.klass = klass;
        if (pettyPrint) {
            gson = new GsonBuilder().setPrettyPrinting().create();
        } else {
            gson = new Gson();
        }
    }

    public T fromJson(InputStream in) throws JsonSyntaxException, JsonIOException {
        try {
            return (T) gson.fromJson(new InputStreamReader(in, "UTF-8"), klass);
        } catch (UnsupportedEncodingException ex) {
            // Every Java platform must support UTF-8, so this branch only turns the checked
            // exception into an unchecked one.
            throw new RuntimeException(ex);
        }
    }

    public T fromJson(InputStream in, String charsetName) throws JsonSyntaxException, JsonIOException, UnsupportedEncodingException {
        return (T) gson.fromJson(new InputStreamReader(in, charsetName), klass);
    }

    public T fromJson(Reader in) throws JsonSyntaxException, JsonIOException {
        return (T) gson.fromJson(in, klass);
    }

    public T fromJson(String json) throws JsonSyntaxException {
        return (T) gson.fromJson(json, klass);
    }
    
    public String toJson(T src) {
        return gson.toJson(src, klass);
    }
    
    public void toJson(T src, OutputStream out) throws IOException {
        // This writer encodes UTF-8, matching fromJson(InputStream), which reads
        // UTF-8.
        JsonWriter writer = new JsonWriter(new OutputStreamWriter(out, "UTF-8"));
        gson.toJson(src, klass, writer);
        // The JsonWriter sits on a buffering OutputStreamWriter, so without this flush bytes could
        // stay unwritten. The writer is not closed, so the caller's stream stays open.
        writer.flush();
    }
    
    public void toJson(T src, OutputStream out, String charset) throws IOException {
        JsonWriter writer = new JsonWriter(new OutputStreamWriter(out, charset));
        gson.toJson(src, klass, writer);
        writer.flush();
    }
    
    public void toJson(T src, Writer out) throws IOException {
        JsonWriter writer = new JsonWriter(out);
        gson.toJson(src, klass, writer);
        writer.flush();
    }
    
    public void toJson(T src, JsonWriter jsonWriter) throws IOException {
        gson.toJson(src, klass, jsonWriter);
        // Flushes the caller's writer as well, so output is pushed through even when the caller
        // wraps a buffered stream.
        jsonWriter.flush();
    }
}
