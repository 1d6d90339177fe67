package com.zallenor.http.api.client;

public class RandomHttpsHostList extends RandomHostList {
	public RandomHttpsHostList(String... hosts) {
		super("https", hosts);
	}
}
