package com.zallenor.http.api.client;

public class OrderedHttpsHostList extends OrderedHostList {

	public OrderedHttpsHostList(String... hosts) {
		super("https", hosts);
	}

}
