/*
 * Declares one no-argument, no-result ping operation for implementers.
 */
package com.brireria.utils;

public interface Pingable {
	public void ping();
}
