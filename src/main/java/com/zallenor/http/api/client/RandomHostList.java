/*
 * Keeps the same URLs as OrderedHostList, but each iterator call shuffles a fresh copy. Each
 * process call therefore tries hosts in a new order, while the stored order stays unchanged.
 */
package com.zallenor.http.api.client;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class RandomHostList extends OrderedHostList {
	public RandomHostList(String... hosts) {
		super(hosts);
	}

	protected RandomHostList(String protocol, String... hosts) {
		super(protocol, hosts);
	}

	public Iterator<String> iterator() {
		ArrayList<String> clone = new ArrayList<String>(hostList);
		Collections.shuffle(clone);
		return clone.iterator();
	}
}
