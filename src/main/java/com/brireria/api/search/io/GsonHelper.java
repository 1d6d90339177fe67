/*
 * Serializes a Search to a JSON string through GsonSearchWriter, indented with tabs when asked.
 * One shared instance is exposed through getInstance.
 */
package com.brireria.api.search.io;

import com.brireria.api.search.Search;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.StringWriter;

public class GsonHelper {
	
	private static GsonHelper _instance = new GsonHelper();
	
	public static GsonHelper getInstance() {
		return _instance;
	}
	
	public String toJsonString(Search search) throws IOException {
		return this.toJsonString(search, false);
	}
	
	public String toJsonString(Search search, boolean indent) throws IOException {
		StringWriter sw = new StringWriter();
        JsonWriter out = new JsonWriter(sw);
        if(indent) {
        	out.setIndent("\t");
        }
        (new GsonSearchWriter(out)).write(search);
        return sw.toString();
	}
}
