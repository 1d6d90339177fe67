/*
 * Formats, parses and checks dates and times, and converts them to java.sql date types. Formatting
 * goes through thread-safe FastDateFormat instances. Parsing goes through SimpleDateFormat
 * instances, which are locked for each call when shared. Each fixed format is kept as a
 * SimpleDateFormat and a FastDateFormat built from the same pattern, so text written by the format
 * methods can be read back by the matching parse method. Calendar work uses the default time zone
 * and locale from Calendar.getInstance().
 */
package com.zallenor.utils;

import java.sql.Time;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang.time.FastDateFormat;

public class DateUtils {

	/**
	 * Millisecond multiples used by formatDuration; ONE_WEEK widens ONE_DAY to long before
	 * multiplying, so its product is computed in long arithmetic.
	 */
	public final static int ONE_MILLIS = 1;
	public final static int ONE_SECOND = 1000;
	public final static int ONE_MINUTE = ONE_SECOND * 60;
	public final static int ONE_HOUR = ONE_MINUTE * 60;
	public final static int ONE_DAY = ONE_HOUR * 24;
	public final static long ONE_WEEK = (long) ONE_DAY * 7;

	/**
	 * SimpleDateFormat is not thread-safe, so these shared instances are only used through
	 * parseDateString(String, DateFormat), which locks on them. They are lenient by default, so a
	 * month of 13 rolls into the next year instead of failing.
	 */
	private final static SimpleDateFormat SIMPLE_DATE_FORMAT = new SimpleDateFormat("yyyy/MM/dd");
	private final static SimpleDateFormat SIMPLE_DATETIME_FORMAT = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
	private final static SimpleDateFormat COMPACT_DATE_FORMAT = new SimpleDateFormat("yyyyMMdd");
	private final static SimpleDateFormat COMPACT_LONG_DATE_FORMAT = new SimpleDateFormat("yyyyMMddHHmmssSSS");

	/**
	 * FastDateFormat is thread-safe, so formatting with these needs no lock.
	 */
	private final static FastDateFormat fSIMPLE_DATE_FORMAT = FastDateFormat.getInstance(SIMPLE_DATE_FORMAT.toPattern());
	private final static FastDateFormat fSIMPLE_DATETIME_FORMAT = FastDateFormat.getInstance(SIMPLE_DATETIME_FORMAT.toPattern());
	private final static FastDateFormat fCOMPACT_DATE_FORMAT = FastDateFormat.getInstance(COMPACT_DATE_FORMAT.toPattern());
	private final static FastDateFormat fCOMPACT_LONG_DATE_FORMAT = FastDateFormat.getInstance(COMPACT_LONG_DATE_FORMAT.toPattern());

	private DateUtils() {
	}

	/**
	 * Each field is the remainder below the next unit, so whole days are dropped. For example,
	 * 90,061,001 ms (one day plus 1 h 1 m 1 s 1 ms) gives h=1, m=1, s=1, ms=1. Java's % keeps the
	 * sign of duration, so a negative duration gives negative fields.
	 */
	public static final String formatDuration(long duration) {
		int ms = (int) (duration % ONE_SECOND);
		int s = (int) (duration % ONE_MINUTE / ONE_SECOND);
		int m = (int) (duration % ONE_HOUR / ONE_MINUTE);
		int h = (int) (duration % ONE_DAY / ONE_HOUR);
		return new StringBuilder(12)
				.append(StringUtils.padLeadingZero(h, 2))
				.append(':')
				.append(StringUtils.padLeadingZero(m, 2))
				.append(':')
				.append(StringUtils.padLeadingZero(s, 2))
				.append('.')
				.append(StringUtils.padLeadingZero(ms, 3)).toString();
	}

	/**
	 * field is a Calendar constant such as Calendar.YEAR, read in the default time zone.
	 */
	public static final int getDateField(Date date, int field) {
		return getCalendarInstance(date.getTime()).get(field);
	}

	public static final Calendar getCalendarInstance(Date date) {
		return getCalendarInstance(date.getTime());
	}

	public static final Calendar getCalendarInstance(long date) {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(date);
		return cal;
	}

	public static final boolean isLeapYear(Date date) {
		return isLeapYear(getCalendarInstance(date));
	}

	public static final boolean isLeapYear(Calendar c) {
		return isLeapYear(c.get(Calendar.YEAR));
	}

	/**
	 * Gregorian rule: 1900 is divisible by 100 but not 400, so false; 2000 is divisible by 400, so
	 * true.
	 */
	public static final boolean isLeapYear(int year) {
		return (year % 4 == 0) && ((year % 100 != 0) || (year % 400 == 0));
	}

	/**
	 * The calendar is non-lenient, and getTime() forces the fields to be computed. An out-of-range
	 * field throws IllegalArgumentException there, which becomes false.
	 */
	public static final boolean isValidDate(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setLenient(false);
		cal.setTime(date);
		try {
			cal.getTime();
		} catch (IllegalArgumentException iae) {
			return false;
		}
		return true;
	}

	/**
	 * month is zero-based, as Calendar.MONTH is, so isValidDate(2021, 1, 29) checks 29 February
	 * 2021 and returns false.
	 */
	public static final boolean isValidDate(int year, int month, int date) {
		return isValidDate(year, month, date, 0, 0, 0);
	}

	/**
	 * The time fields are checked against a fixed valid date, so only hour (HOUR_OF_DAY, 0–23),
	 * min or sec can make this false.
	 */
	public static final boolean isValidTime(int hour, int min, int sec) {
		return isValidDate(1976, 1, 7, hour, min, sec);
	}

	public static final boolean isValidDate(int year, int month, int date, int hour, int min, int sec) {
		Calendar cal = Calendar.getInstance();
		cal.setLenient(false);
		cal.set(Calendar.YEAR, year);
		cal.set(Calendar.MONTH, month);
		cal.set(Calendar.DATE, date);
		cal.set(Calendar.HOUR_OF_DAY, hour);
		cal.set(Calendar.MINUTE, min);
		cal.set(Calendar.SECOND, sec);
		try {
			// The non-lenient check runs here, after all six fields are set, so the order of the
			// set calls does not matter.
			cal.getTime();
		} catch (IllegalArgumentException iae) {
			return false;
		}
		return true;
	}

	/**
	 * A null pattern gives null instead of an exception.
	 */
	public static final String formatDate(long date, String dateformat) {
		if (dateformat != null)
			return formatDate(date, FastDateFormat.getInstance(dateformat));
		return null;
	}

	public static final String formatDate(Date date, String dateformat) {
		return formatDate(date.getTime(), FastDateFormat.getInstance(dateformat));
	}

	public static final String formatDate(Date date, DateFormat formatter) {
		return formatDate(date.getTime(), formatter);
	}

	public static final String formatDate(long date, DateFormat formatter) {
		if (formatter != null) {
			// The lock is the formatter itself, so callers sharing one DateFormat instance are
			// serialised.
			synchronized (formatter) {
				return formatter.format(date);
			}
		}
		return null;
	}

	public static final  String formatDate(Date date, FastDateFormat formatter) {
		return formatDate(date.getTime(), formatter);
	}

	public static final String formatDate(long date, FastDateFormat formatter) {
		if (formatter != null) return formatter.format(date);
		return null;
	}

	/**
	 * A new SimpleDateFormat is made for each call, so no lock is needed. DateFormat.parse reads
	 * from the start of the text and ignores any text after a match. Null or empty input gives
	 * null, not a ParseException.
	 */
	public static final Date parseDateString(String date, String format) throws ParseException {
		if ((date != null) && (date.length() > 0) && (format != null))
			return new SimpleDateFormat(format).parse(date);
		return null;
	}

	public static final Date parseDateString(String date, DateFormat formatter) throws ParseException {
		if ((date != null) && (date.length() > 0) && (formatter != null)) {
			synchronized (formatter) {
				return formatter.parse(date);
			}
		}
		return null;
	}

	public static final Date parseDate(String date) throws ParseException {
		return parseDateString(date, SIMPLE_DATE_FORMAT);
	}

	public static final String formatDateString(Date date) {
		return formatDate(date, fSIMPLE_DATE_FORMAT);
	}

	public static final String formatCompatDateString(Date date) {
		return formatDate(date, fCOMPACT_DATE_FORMAT);
	}

	/**
	 * The Long is unboxed to call the long overload, so a null argument throws
	 * NullPointerException.
	 */
	public static final String formatCompatDateString(Long date) {
		return formatDate(date, fCOMPACT_DATE_FORMAT);
	}

	public static final Date parseCompatDate(String date) throws ParseException {
		return parseDateString(date, COMPACT_DATE_FORMAT);
	}

	/**
	 * The pattern gives a 17-digit stamp with millisecond precision.
	 */
	public static final String formatCompatDateTimeString(Date date) {
		return formatDate(date, fCOMPACT_LONG_DATE_FORMAT);
	}

	public static final String formatDateTimeString(Date date) {
		return formatDate(date, fSIMPLE_DATETIME_FORMAT);
	}

	public static final Date parseDateTime(String datetime) throws ParseException {
		return parseDateString(datetime, SIMPLE_DATETIME_FORMAT);
	}

	public static final Timestamp getCurrentTimestamp() {
		return toSQLTimestamp(System.currentTimeMillis());
	}

	public static final java.sql.Date getCurrenSQLDate() {
		return toSQLDate(System.currentTimeMillis());
	}

	public static final Time getCurrenSQLTime() {
		return toSQLTime(System.currentTimeMillis());
	}

	/**
	 * A null Date maps to null; the long overloads below wrap the epoch milliseconds without
	 * checking them.
	 */
	public static final java.sql.Date toSQLDate(Date date) {
		return (date == null)? null : toSQLDate(date.getTime());
	}

	public static final Time toSQLTime(Date date) {
		return (date == null)? null : toSQLTime(date.getTime());
	}

	public static final Timestamp toSQLTimestamp(Date date) {
		return (date == null)? null : toSQLTimestamp(date.getTime());
	}

	public static final Time toSQLTime(long time) {
		return new Time(time);
	}

	public static final java.sql.Date toSQLDate(long time) {
		return new java.sql.Date(time);
	}

	public static final Timestamp toSQLTimestamp(long time) {
		return new Timestamp(time);
	}
}
