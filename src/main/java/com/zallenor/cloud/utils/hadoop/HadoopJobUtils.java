/*
 * Starts a mapred job in one of two ways: runJob blocks until the job finishes, and submitJob
 * returns the running-job handle at once.
 */
package com.zallenor.cloud.utils.hadoop;

import java.io.IOException;

import org.apache.hadoop.mapred.JobClient;
import org.apache.hadoop.mapred.JobConf;
import org.apache.hadoop.mapred.RunningJob;

public class HadoopJobUtils {
	public static RunningJob run(JobConf job) throws IOException{
		return JobClient.runJob(job);
	}
	
	public static RunningJob submit(JobConf job) throws IOException{
		JobClient client = new JobClient(job);
		return client.submitJob(job);
	}
}
