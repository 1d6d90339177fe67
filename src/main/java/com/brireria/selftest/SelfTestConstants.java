/*
 * Status messages for checks; SelfTestManager treats messages starting with OK as passing.
 */
package com.brireria.selftest;

public interface SelfTestConstants {
	public static final String OK="ok" ;
	public static final String Skipped="skipped" ;
	public static final String Fail="fail" ;
	public static final String Areaid="areaid" ;

}
