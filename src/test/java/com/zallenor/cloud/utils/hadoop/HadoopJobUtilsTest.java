/*
 * Runs a map-only job through HadoopJobUtils.run and HadoopJobUtils.submit on Hadoop's local
 * runner, with DummyInputFormat feeding CountingMapper, and reads the part files back as text. job
 * builds a fresh configuration for each name, so every job writes to its own folder under a
 * temporary work directory. The last test reuses an existing folder and expects IOException.
 */
package com.zallenor.cloud.utils.hadoop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.apache.hadoop.fs.Path;
import org.apache.hadoop.io.LongWritable;
import org.apache.hadoop.io.Text;
import org.apache.hadoop.mapred.FileOutputFormat;
import org.apache.hadoop.mapred.JobConf;
import org.apache.hadoop.mapred.MapReduceBase;
import org.apache.hadoop.mapred.Mapper;
import org.apache.hadoop.mapred.OutputCollector;
import org.apache.hadoop.mapred.Reporter;
import org.apache.hadoop.mapred.RunningJob;
import org.apache.hadoop.mapred.TextOutputFormat;
import org.junit.Test;

/**
 * A job with the dummy input format on Hadoop's local runner: one empty split, one record, so the
 * mapper runs exactly once.
 */
public class HadoopJobUtilsTest {

	/** Writes one line per call, with the key and value it was given. */
	public static class CountingMapper extends MapReduceBase implements Mapper<Object, Object, Text, LongWritable> {
		@Override
		public void map(Object key, Object value, OutputCollector<Text, LongWritable> out, Reporter reporter)
				throws IOException {
			// TextOutputFormat joins the key and the value with a tab, so one call gives the line
			// "map key=null value=null\t1".
			out.collect(new Text("map key=" + key + " value=" + value), new LongWritable(1));
		}
	}

	private static JobConf job(File work, String name) {
		JobConf job = new JobConf(HadoopJobUtilsTest.class);
		job.setJobName(name);
		// The local job runner and the local file system let the job run inside the test JVM
		// without a cluster.
		job.set("mapred.job.tracker", "local");
		job.set("fs.default.name", "file:///");
		job.set("hadoop.tmp.dir", new File(work, "tmp").getAbsolutePath());
		job.setInputFormat(DummyInputFormat.class);
		job.setMapperClass(CountingMapper.class);
		// With no reducers, the mapper output goes straight into the part files that output reads.
		job.setNumReduceTasks(0);
		// Five maps are requested, yet the single expected line shows that the mapper ran only
		// once.
		job.setNumMapTasks(5);
		job.setOutputKeyClass(Text.class);
		job.setOutputValueClass(LongWritable.class);
		job.setOutputFormat(TextOutputFormat.class);
		// The output folder must not exist yet; existingOutputIsRefused creates it beforehand to
		// get the IOException.
		FileOutputFormat.setOutputPath(job, new Path(new File(work, name).getAbsolutePath()));
		return job;
	}

	private static String output(File work, String name) throws IOException {
		StringBuilder sb = new StringBuilder();
		// Concatenates every file whose name starts with "part-" and skips anything else the job
		// leaves in the folder.
		for (File f : new File(work, name).listFiles()) {
			if (f.getName().startsWith("part-")) {
				sb.append(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
			}
		}
		return sb.toString();
	}

	@Test
	public void runAndSubmitOnLocalRunner() throws Exception {
		File work = Files.createTempDirectory("infra-hadoop").toFile();
		// run returns once the job has ended, so the completion flags can be checked straight
		// away.
		RunningJob ran = HadoopJobUtils.run(job(work, "ran"));
		assertTrue(ran.isComplete() && ran.isSuccessful());
		// one split whatever number of maps is asked for, one null record in it
		assertEquals("map key=null value=null\t1\n", output(work, "ran"));

		RunningJob submitted = HadoopJobUtils.submit(job(work, "submitted"));
		// submit does not wait for the job, so waitForCompletion blocks here before the output is
		// read.
		submitted.waitForCompletion();
		assertTrue(submitted.isSuccessful());
		assertEquals("map key=null value=null\t1\n", output(work, "submitted"));
	}

	@Test(expected = IOException.class)
	public void existingOutputIsRefused() throws Exception {
		File work = Files.createTempDirectory("infra-hadoop").toFile();
		assertTrue(new File(work, "taken").mkdir());
		// The folder "taken" already exists, so running the job must throw IOException.
		HadoopJobUtils.run(job(work, "taken"));
	}
}
