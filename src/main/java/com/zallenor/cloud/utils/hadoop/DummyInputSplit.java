/*
 * Describes an input split with no data and no preferred hosts; it holds no state, so serializing
 * it writes and reads nothing.
 */
package com.zallenor.cloud.utils.hadoop;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

import org.apache.hadoop.mapred.InputSplit;

public class DummyInputSplit implements InputSplit {

	/**
	 * Shared empty array returned as the host list.
	 */
	private static final String[] STRING = new String[0];

	@Override
	public long getLength() throws IOException {
		return 0;
	}

	@Override
	public String[] getLocations() throws IOException {
		return STRING;
	}

	@Override
	public void readFields(DataInput in) throws IOException {
		// nop
	}

	@Override
	public void write(DataOutput out) throws IOException {
		// nop
	}
}
