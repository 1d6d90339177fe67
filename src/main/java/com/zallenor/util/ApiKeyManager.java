/*
 * Loads an API key once from a file under the "Administrators" name and keeps its string form for
 * later lookups; getKey returns null until loadkey succeeds.
 */
package com.zallenor.util;

import com.zallenor.http.api.APIKey;

import java.io.IOException;

public class ApiKeyManager {
	private static String key;
	private static final String ADMINISTRATORS = "Administrators";

	public static void loadkey(String filepath) throws IOException {
		APIKey apikey = APIKey.load(filepath, ADMINISTRATORS);
		key = apikey.toString();

	}

	public static String getKey() {
		return key;
	}
}
