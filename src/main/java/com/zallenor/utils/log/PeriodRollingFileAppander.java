package com.zallenor.utils.log;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.apache.log4j.FileAppender;
import org.apache.log4j.helpers.LogLog;
import org.apache.log4j.spi.LoggingEvent;

/**
 * A file appender that starts a new file every 'period' time units, like DailyRollingFileAppender
 * but writing each period straight into its own file
 * directory/prefix + date + suffix, for example log/app/performance/api.20240131-1530.plg.
 * The time unit is the smallest one the date pattern shows (minute, hour, day, week or month),
 * so ".yyyyMMdd-HHmm" with period 5 gives a file every 5 minutes.
 */
public class PeriodRollingFileAppander extends FileAppender {

	/**
	 * Ordered from smallest to largest, so findUnit returns the finest unit the pattern shows.
	 */
	private static final int[] UNITS = { Calendar.MINUTE, Calendar.HOUR_OF_DAY, Calendar.DAY_OF_MONTH,
			Calendar.WEEK_OF_YEAR, Calendar.MONTH };

	private final String directory;
	private final String prefix;
	private final String suffix;
	private final SimpleDateFormat format;
	private final int unit;
	private final int period;

	/** Time at which the current file ends. */
	private long nextRollover;

	public PeriodRollingFileAppander(String directory, String datePattern, String prefix, String suffix,
			long period) {
		this.directory = directory;
		this.prefix = prefix == null ? "" : prefix;
		this.suffix = suffix == null ? "" : suffix;
		this.format = new SimpleDateFormat(datePattern);
		this.unit = findUnit(datePattern);
		// Clamped to 1..Integer.MAX_VALUE because Calendar.add takes an int. A period of 0 or less
		// would not move nextRollover past the unit start.
		this.period = (int) Math.max(1, Math.min(period, Integer.MAX_VALUE));
		// The first file is opened here, so events have a file before any rollover.
		rollOver(System.currentTimeMillis());
	}

	/**
	 * The smallest unit whose step changes the formatted date, as DailyRollingFileAppender finds it.
	 */
	private static int findUnit(String datePattern) {
		SimpleDateFormat f = new SimpleDateFormat(datePattern);
		// GMT is used for the probe, so no daylight-saving shift alters the formatted date and
		// picks a wrong unit.
		f.setTimeZone(TimeZone.getTimeZone("GMT"));
		Date epoch = new Date(0);
		String base = f.format(epoch);
		for (int unit : UNITS) {
			Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
			c.setTime(epoch);
			c.add(unit, 1);
			// A pattern such as ".yyyyMMdd" does not change for an added minute or hour, so the
			// day is the first unit that alters it.
			if (!base.equals(f.format(c.getTime()))) {
				return unit;
			}
		}
		// A pattern showing none of these units, for example only "yyyy", falls back to a daily
		// file.
		return Calendar.DAY_OF_MONTH;
	}

	/**
	 * Start of the unit that holds 'time' (seconds and smaller fields cleared, and larger ones for
	 * larger units).
	 */
	private long unitStart(long time) {
		// Uses the default time zone and locale, so boundaries follow local time and the locale's
		// first day of the week.
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(time);
		c.set(Calendar.MILLISECOND, 0);
		c.set(Calendar.SECOND, 0);
		if (unit == Calendar.MINUTE) {
			return c.getTimeInMillis();
		}
		c.set(Calendar.MINUTE, 0);
		if (unit == Calendar.HOUR_OF_DAY) {
			return c.getTimeInMillis();
		}
		c.set(Calendar.HOUR_OF_DAY, 0);
		if (unit == Calendar.WEEK_OF_YEAR) {
			c.set(Calendar.DAY_OF_WEEK, c.getFirstDayOfWeek());
		} else if (unit == Calendar.MONTH) {
			c.set(Calendar.DAY_OF_MONTH, 1);
		}
		return c.getTimeInMillis();
	}

	public String getCurrentFileName() {
		return fileName;
	}

	private void rollOver(long now) {
		long start = unitStart(now);
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(start);
		// Counted from the start of the unit, not from a multiple of period. With minutes and
		// period 5, a first event at 10:07 opens the 10:07 file, which rolls at 10:12.
		c.add(unit, period);
		nextRollover = c.getTimeInMillis();
		// Named after the start of the unit that holds now, so a quiet spell skips the missed
		// periods instead of creating their files.
		String name = new File(directory, prefix + format.format(new Date(start)) + suffix).getPath();
		try {
			// setFile closes the previous file and creates missing directories
			setFile(name, true, bufferedIO, bufferSize);
		} catch (IOException e) {
			// nextRollover has already advanced, so a new file is tried only at the next boundary.
			errorHandler.error("setFile(" + name + ", true) call failed.");
			LogLog.error("cannot open " + name, e);
		}
	}

	@Override
	protected void subAppend(LoggingEvent event) {
		long now = System.currentTimeMillis();
		// Checked on each event: the switch happens at the first event after the boundary, so
		// periods without events leave no file.
		if (now >= nextRollover) {
			rollOver(now);
		}
		super.subAppend(event);
	}
}
