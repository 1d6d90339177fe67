/*
 * Feeds a Hadoop mapred job one empty split whose reader yields a single record, so the job runs
 * one map call with no real input. The split count ignores numSplits.
 */
package com.zallenor.cloud.utils.hadoop;

import java.io.IOException;

import org.apache.hadoop.mapred.InputFormat;
import org.apache.hadoop.mapred.InputSplit;
import org.apache.hadoop.mapred.JobConf;
import org.apache.hadoop.mapred.JobConfigurable;
import org.apache.hadoop.mapred.RecordReader;
import org.apache.hadoop.mapred.Reporter;

public class DummyInputFormat<K, V> implements InputFormat<K, V>, JobConfigurable {
	@Override
	public void configure(JobConf job) {
	}

	@Override
	public RecordReader<K, V> getRecordReader(InputSplit genericSplit, JobConf job, Reporter reporter) throws IOException {
		// Each call builds a fresh reader, so its one-record flag starts over for every split.
		return new DummyRecordReader<K, V>();
	}

	private static final DummyInputSplit[] dummyInputSplits = { new DummyInputSplit() };

	@Override
	public InputSplit[] getSplits(JobConf job, int numSplits) throws IOException {
		return dummyInputSplits;
	}
}
