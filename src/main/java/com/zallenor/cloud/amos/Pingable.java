/*
 * Declares a single no-argument ping() callback for implementing classes.
 */
package com.zallenor.cloud.amos;

public interface Pingable {
	void ping();
}
