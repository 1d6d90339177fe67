/*
 * Fills an InetRange with IP ranges in several text forms, an address pair and a host name. It
 * then asserts which addresses contains accepts and which it rejects.
 */
package com.zallenor.utils.test;

import com.zallenor.utils.InetRange;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.junit.Assert;
import org.junit.Test;

public class TestInetRange {
	
	@Test
	public void test() throws UnknownHostException {
		InetRange inetRange = new InetRange();
		inetRange.addIPRange("192.171.1.1-192.171.1.12");
		inetRange.addIPRange("192.171.1.13 - 192.171.1.23");
		inetRange.addIPRange("192.171.1.24");
		inetRange.addIPRange("192.171.2.");
		Assert.assertTrue(inetRange.contains("192.171.1.1"));
		Assert.assertTrue(inetRange.contains("192.171.1.10"));
		Assert.assertTrue(inetRange.contains("192.171.1.20"));
		Assert.assertTrue(inetRange.contains("192.171.1.24"));
		Assert.assertTrue(inetRange.contains("192.171.2.255"));
		
		inetRange.add(InetAddress.getByName("192.161.1.1"), InetAddress.getByName("192.161.2.225"));
		inetRange.add("192.168.");
		inetRange.add("168.9.1.1");
		inetRange.add("www.google.com");
		Assert.assertTrue(inetRange.contains("192.168.2.1"));
		Assert.assertTrue(inetRange.contains("192.168.1.255"));
		Assert.assertTrue(inetRange.contains("168.9.1.1"));
		Assert.assertTrue(inetRange.contains("www.google.com"));
		Assert.assertTrue(inetRange.contains("192.161.1.225"));
		Assert.assertTrue(inetRange.contains("192.161.1.255"));
		Assert.assertTrue(!inetRange.contains("192.161.2.255"));
		
		Assert.assertNotNull(inetRange.getAll());
	}
}
