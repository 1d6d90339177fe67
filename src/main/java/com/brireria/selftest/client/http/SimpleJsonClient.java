/*
 * JSON client built on HttpClient: post sends an optional JSON body and parses the reply as a
 * JsonElement, while the getResponse methods parse the reply into T. Each call opens a fresh
 * connection and records the HTTP status in fields that can be read afterwards. Any failure is
 * wrapped in an Exception that names the URL and keeps the cause.
 */
package com.brireria.selftest.client.http;

import com.brireria.constant.CommonConstants;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.util.HashMap;

public class SimpleJsonClient<T> extends HttpClient {
	private static final String UTF_8 = "UTF-8";
	/**
	 * Stays 0 until a status is read from an HttpURLConnection; a failed read keeps the previous
	 * value.
	 */
	private int statuscode;
	private String statusmessage;

	public SimpleJsonClient(String url) {
		super(url);
	}
	public void loadStatus(URLConnection conn) {
		try {
			// Non-HTTP connections leave the status fields unchanged; errors are printed, not
			// thrown.
			if(conn instanceof HttpURLConnection) {
				HttpURLConnection httpconn = (HttpURLConnection) conn ;
				statuscode = httpconn.getResponseCode() ;
				statusmessage= httpconn.getResponseMessage() ;
				
			}
		}catch(Exception e) {
			e.printStackTrace(); 
		}
	}
	public JsonElement post(JsonElement input) throws Exception {
		JsonElement result = null;
		JsonReader reader = null;
		Gson gson = new Gson();
		// The cast requires an http or https URL.
		HttpURLConnection conn = (HttpURLConnection) getURLConnection();
		conn.setDoInput(true);
		conn.setDoOutput(true);
		conn.setUseCaches(false);
		try {
			conn.connect();
			if (input != null) {
				writeJsonStream(gson, conn.getOutputStream(), input);
			}
			loadStatus(conn);
			InputStream is = null ;
			// Any 2xx counts as success and reads the input stream; other codes read the error stream.
			if(statuscode>=200 && statuscode<300) {
				 is = conn.getInputStream() ;
			}else {
				 is = conn.getErrorStream() ;
			}
			// getErrorStream gives null when the server sent no error body; the reader then
			// throws, and the catch wraps that exception.
			reader = new JsonReader(new InputStreamReader(is, UTF_8));
			result = gson.fromJson(reader, JsonElement.class);
		} catch (Exception e) {
			throw new Exception("access " + getUrl() + " " + e.getMessage(), e);
		} finally {
			if (reader != null)
				reader.close();
		}
		return result;
	}

	public static void writeJsonStream(Gson gson, OutputStream outputstream, JsonElement jsonElement)
			throws IOException {
		JsonWriter writer = null;
		try {
			writer = new JsonWriter(new OutputStreamWriter(outputstream, "UTF-8"));
			// HTML-safe mode writes characters such as < and > as Unicode escapes, and Indent
			// pretty-prints the output two spaces deep.
			writer.setHtmlSafe(true);
			writer.setIndent(CommonConstants.Indent);
			gson.toJson(jsonElement, writer);
		} catch (IOException e) {
			throw e;
		} finally {
			// Closing the writer also closes the connection's output stream, which completes the
			// request body before post reads the status.
			if (writer != null) {
				writer.flush();
				writer.close();
			}
		}
	}

	public T getResponse() throws Exception {
		JsonReader reader = null;
		Gson gson = new Gson();
		T result = null;
		URLConnection conn = getURLConnection();
		conn.setDoInput(true);
		conn.setDoOutput(true);
		conn.setUseCaches(false);
		try {
			conn.connect();
			reader = new JsonReader(new InputStreamReader(conn.getInputStream(), UTF_8));
			// T is only a type variable here, so Gson is given no concrete class to build.
			Type type = new TypeToken<T>() {
			}.getType();
			result = gson.fromJson(reader, type);
			// The status is loaded only after a successful parse; if getInputStream throws for an
			// error reply, statuscode keeps its earlier value.
			loadStatus(conn);
		} catch (Exception e) {
			throw new Exception("access " + getUrl() + " " + e.getMessage(), e);
		} finally {
			if (reader != null)
				reader.close();
		}
		return result;
	}

	/**
	 * Same flow as getResponse(), but with the caller's type, e.g. a TypeToken for HashMap<String,
	 * String>.
	 */
	public T getResponse(Type type) throws Exception {
		JsonReader reader = null;
		Gson gson = new Gson();
		T result = null;
		URLConnection conn = getURLConnection();
		conn.setDoInput(true);
		conn.setDoOutput(true);
		conn.setUseCaches(false);
		try {
			conn.connect();
			reader = new JsonReader(new InputStreamReader(conn.getInputStream(), UTF_8));
			result = gson.fromJson(reader, type);
			loadStatus(conn);
		} catch (Exception e) {
			throw new Exception("access " + getUrl() + " " + e.getMessage(), e);
		} finally {
			if (reader != null)
				reader.close();
		}
		return result;
	}
	public int getStatuscode() {
		return statuscode;
	}
	public String getStatusmessage() {
		return statusmessage;
	}

	public static void main(String args[]) throws Exception {
		// The two URLs come from the arguments (a web app's /version or /selftest); the second
		// defaults to the first.
		if (args.length < 1) {
			System.out.println("require args: URL [URL2]");
			return;
		}
		SimpleJsonClient<HashMap<String, String>> simpleJsonClient = new SimpleJsonClient<>(
				args[0]);
				// Adds aaa=1 without URL encoding, so the request goes to args[0] followed by
				// URLParameter's query string.
				simpleJsonClient.setParameter("aaa", "1",false);
		// The map type is passed on: the erased getResponse() gives Gson's own Map, not a HashMap.
		Type mapType = new TypeToken<HashMap<String, String>>() {
		}.getType();
		HashMap<String, String> rs = simpleJsonClient.getResponse(mapType) ;
		System.out.println(rs.get("name"));
		simpleJsonClient = new SimpleJsonClient<>(
				args.length > 1 ? args[1] : args[0]);
				simpleJsonClient.setParameter("aaa", "1",false);
		 rs = simpleJsonClient.getResponse(mapType) ;
		System.out.println(rs.get("name"));
		
	}
}
