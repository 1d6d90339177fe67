/*
 * Offers one static, argument-free reportError method; calling it does nothing.
 */
package com.zallenor.impl.sdfilecleaner.legacy.util;

public class Report {
    public static void reportError() {
    }
}
