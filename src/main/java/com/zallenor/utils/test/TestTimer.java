package com.zallenor.utils.test;

import java.util.TimeZone;

/**
 * Simple implementation of a stopwatch, which can record 
 * start/stop times for timing things. Multiple TestTimer's
 * can be created in code in case you want to start, stop, 
 * and keep track of more times simultaneously and measure 
 * them individually.
 * 
 * Start and Stop methods for recording times, a Reset method
 * for clearing, getStart/getStop to get the recorded times, 
 * a StartAndPrint method to record and dump the time to console 
 * out; one to stop and print the time, and a UsedTime method
 * to get the last time span computed.
 *
 */

public class TestTimer
{
	// Unit -> Milliseconds
	public static final long ONE_SECOND = 1000L;
	public static final long ONE_MINUTE = 60L * ONE_SECOND;
	public static final long ONE_HOUR = 60L * ONE_MINUTE;
	public static final long ONE_DAY = 24L * ONE_HOUR;
	public static final long ONE_WEEK = 7L * ONE_DAY;
	
	private static final String MILLISECONDS = " milliseconds.";
	private static final String RECORD = ", recorded ";
	private static final String STOP_WATCH = "TestTimer[";
	private static final String ACTION_START = "] start at ";
	private static final String ACTION_STOP = "] stop at ";

	/**
	 * Caches current local timezone info, helps for performance.
	 */
	private static final int tzoffset=TimeZone.getDefault().getRawOffset();
	
	private String name;
	private long start;
	private long stop;
	
	/**
	 * Create a new instance and start the timer immediately 
	 * 
	 * @param name the name of the desired stop watch
	 * @return a new stop watch object which has started recording time on creation
	 */
    
	public static TestTimer newInstanceAndStart(String name) {
		TestTimer tt = new TestTimer(name);
		return tt.start();
	}
 
	/**
	 * Creates a new TestTimer object with the passed in name.
	 * 
	 * @param name name of the stop watch
	 */
    
    public TestTimer(String name)
    {
    	this.name = name;
    }
	 
	/**
	 * Returns the name of current stop watch object.
	 * 
	 * @return name of the stopwatch
	 */
     
	public final String getName() 	{ return name; }

	/**
	 * Gets the last time recored with a prior call to start().
	 * 
	 * @return time recored by watch in MS.
	 */
    
	public final long getStart() 	{ return start; }
   
    /**
     * Gets the last time recored with a prior call to stop().
	 * 
	 * @return time recored by watch in MS.
     */
    
	public final long getStop()		{ return stop;  }

    public final TestTimer reset() {
    	stop 	= 0;
        start 	= 0L;
        return this;
    }

    /**
     * Records current system time in MS as start time. Time is readable
     * by calling getStart().
     * 
     * @return "this" itself for chaining.
     */
   
    public final TestTimer start()
    {
        start = System.currentTimeMillis() ;
        return this;
    }

    /**
     * Records current system time in MS as stop time. Time is readable
     * by calling getStop().
     * 
     * @return "this" itself for chaining.
     */

    public final TestTimer stop()
	{
		stop = System.currentTimeMillis() ;
		return this;
	 }

    /**
     * Records current system time and prints out name and start
     * time to System.out. Good for one stop debugging.
     * 
     * @return "this" itself for chaining.
     */

    public final TestTimer startAndPrint()
    {
    	start = System.currentTimeMillis() ;
    	printStartTime(this);
        start();
        return this;
    }

    /**
     * Records current system time and prints out details to
     * System.out. Will print stop time, name, and computed time
     * span. Good for one stop debugging.
     * 
     * @return "this" itself for chaining.
     */

    public final TestTimer stopAndPrint()
	{
		stop();
		printStopTime(this);
		return this;
	 }

    /**
     * Computes the time used/between last start/stop calls.
     * Before calling this you must first call start() and stop() 
     * or the results will be <b>invalid</b>
     * 
     * @return the time span betweent start and stop calls.
     */

	public final long usedTime() { return stop - start; }

    /**
     *  Formats a time as local time of day.
     *  <br/><code>
     *  	 hh:mm:ss.mil
     *  </code>
     * 
     * @param time the time in MS to format
     * 
     */
  
	private static final StringBuilder makeTimeString(long time)
	{
		// Add in tz:gmt offset to get current sys local time
		time += tzoffset;
		
		// Pull out constituate components of broken down time		
		// Compute by sub powers out (ms -> seconds -> minutes) to hour
		int ms =  (int) ((time) % 1000);
		int s  =  (int) ((time %ONE_MINUTE) / ONE_SECOND);
		int m  =  (int) ((time %ONE_HOUR) / ONE_MINUTE);
		int h  =  (int) ((time %ONE_DAY) / ONE_HOUR);
		
		StringBuilder t = new StringBuilder(12);
		t.append(h); t.append(':');
		t.append(m); t.append(':');
		t.append(s); t.append('.');
		t.append(ms);
		return t;
	}

	/**
	 * Format String looks like.
	 * <br/><code>
	 *  TestTimer[path] start at hh:mm:ss.mil
	 * </code>
	 *
	 * @param timer The TestTimer object to print
	 */

	private static final void printStartTime(TestTimer timer)
	{
		StringBuilder sb = new StringBuilder(STOP_WATCH.length()+ACTION_START.length()+timer.name.length()+12);
		sb.append(STOP_WATCH);
		sb.append(timer.name);
		sb.append(ACTION_START);
		sb.append(makeTimeString(timer.start));
		
		System.out.println(sb.toString());		
	}
		  
	/**
	 * Format String looks like.
	 * <br/><code>
	 *  TestTimer[path] stop at hh:mm:ss.mil, recorded ms milliseconds.
	 * </code>
	 * 
	 * @param timer The TestTimer object to print
	 */
   
	private static final void printStopTime(TestTimer timer) {
		StringBuilder sb = new StringBuilder(65+timer.name.length());
		sb.append(STOP_WATCH);sb.append(timer.name);sb.append(ACTION_STOP);
		sb.append(makeTimeString(timer.stop));
		sb.append(RECORD); sb.append(timer.usedTime());  sb.append(MILLISECONDS);

		System.out.println(sb.toString());
	}
}
