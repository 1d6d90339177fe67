package com.zallenor.core;

/**
 * One unit of work run by a Worker. execute returns a result code: 0 is success, 999 an error,
 * Integer.MAX_VALUE asks the worker to release its thread's resources and Integer.MIN_VALUE to
 * stop; other codes belong to the tool.
 */
public interface Request {

	/**
	 * SingleThreadClientManager catches an exception thrown here and records code 999.
	 */
	int execute() throws Exception;

	/**
	 * Per-request id used as the key of the request log.
	 */
	String getProgramKey();

	/**
	 * getKey and getMessage are read after execute, for the result line.
	 */
	String getKey();

	String getMessage();

}
