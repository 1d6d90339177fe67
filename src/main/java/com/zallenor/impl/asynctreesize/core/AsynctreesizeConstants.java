/*
 * Result codes for the update strategies; every shown excute returns OK.
 */
package com.zallenor.impl.asynctreesize.core;

public interface AsynctreesizeConstants {
	public static final int OK=0;
	public static final int ACCOUNT_NOT_FOUNDED=2;
	public static final int MissingRoot=3;
	
	public static final int ERROR=999;
	
	public static final int FinihSTATUS=10;
}
