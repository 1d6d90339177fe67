/*
 * Keeps one shared TypedGson per class in a static map, hands out two ready-made Gson instances
 * (compact and pretty-printed), and streams JSON token by token from a JsonReader to a JsonWriter.
 * The map is read and filled only inside a synchronized method. A copy filter can claim any token
 * and write it itself; every other token is copied unchanged. Copying needs no object model, so
 * the document is never held in memory as a tree.
 */
package com.brireria.utils.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class GsonTools {

    /**
     * Keyed by class alone, so the pretty-print flag of the first request for a class decides the
     * format every later caller gets.
     */
    private static Map<Class, TypedGson> gsonMap = new HashMap();
    
    public static final Gson gson = new Gson();
    public static final Gson gsonPP = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Synchronized so two threads asking for the same class get the same instance. The flag is
     * used only when the class is not yet cached.
     */
    public static synchronized <T> TypedGson<T> getTypedGson(Class<T> klass, boolean pettyPring) {
        TypedGson<T> tgson = gsonMap.get(klass);
        if (tgson==null) {
            tgson = new TypedGson(klass, pettyPring);
            gsonMap.put(klass, tgson);
        }
        return tgson;
    }
    
        public static <T> TypedGson<T> getTypedGson(Class<T> klass) {
        return getTypedGson(klass, false);
    }
    
    /**
     * handleCopy must consume the token it accepted from the reader, because the copy loop peeks
     * again and would otherwise see the same token forever.
     */
    public interface JsonTokenCopyFilter {
        boolean accept(JsonToken token);
        void handleCopy(JsonToken token, JsonReader in, JsonWriter out) throws IOException;
    }
    
    public static void copy(JsonReader in, JsonWriter out) throws IOException {
        copy(in, out, null);
    }
    
    public static void copy(JsonReader in, JsonWriter out, JsonTokenCopyFilter filter) throws IOException {
        // peek does not consume, so each case below must read exactly one token; the loop stops at
        // END_DOCUMENT.
        for (JsonToken token = in.peek(); (token != JsonToken.END_DOCUMENT); token = in.peek()) {
            if (filter!=null && filter.accept(token)) {
                filter.handleCopy(token, in, out);
            } else {
                switch (token) {
                    case BEGIN_ARRAY:
                        in.beginArray();
                        out.beginArray();
                        break;
                    case END_ARRAY:
                        in.endArray();
                        out.endArray();
                        break;
                    case BEGIN_OBJECT:
                        in.beginObject();
                        out.beginObject();
                        break;
                    case END_OBJECT:
                        in.endObject();
                        out.endObject();
                        break;
                    case BOOLEAN:
                        out.value(in.nextBoolean());
                        break;
                    case NUMBER:
                        // The number is read as text and written back as a BigDecimal so its
                        // digits are kept, e.g. 1.50 is written as 1.50 rather than as a double.
                        BigDecimal decimal = new BigDecimal(in.nextString());
                        out.value(decimal);
                        break;
                    case STRING:
                        out.value(in.nextString());
                        break;
                    case NULL:
                        in.nextNull();
                        out.nullValue();
                        break;
                    case NAME:
                        out.name(in.nextName());
                        break;
                }
            }
        }
    }
}
