/*
 * Fixed ZooKeeper paths nest under one root; NODECHANGEEVENTEVENT is the name prefix for records
 * inside NODECHANGEEVENTPATH.
 */
package com.brireria.zookeeper.event;

public interface NodeChangeConstants {
	public static final String NODECHANGEEVENTROOT = "/nodechangeevent";
	public static final String NODECHANGEEVENTPATH = NODECHANGEEVENTROOT+"/event";
	public static final String NODECHANGECLIENTPATH = NODECHANGEEVENTROOT+"/client";
	public static final String NODECHANGEEVENTEVENT = NODECHANGEEVENTPATH+"/event";
}
