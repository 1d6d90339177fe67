/*
 * Shared character and string literals kept on an interface, so classes refer to them as
 * CommonConstants.X. The HTTP client code here uses QuestionMark, Equals and AND to build query
 * strings and Indent to format JSON output. The _string fields hold one-character String forms of
 * Start, BackSlash and Slash for APIs that take strings.
 */
package com.brireria.constant;

public interface CommonConstants {
	public static final String Charset = "UTF-8";
	public static final String Indent = "  ";
	public static final char Comma = ',';
	/**
	 * Carriage return plus line feed, not the platform line separator.
	 */
	public static final String NextLine = "\r\n";
	public static final char Dot = '.';
	public static final char UnderScore = '_';
	public static final char Colon = ':';
	public static final char Start =  '*';
	public static final String Start_String = String.valueOf(Start);
	public static final char SemiColon = ';';
	public static final char Tilde = '~';
	public static final char ExclamationPoint = '!';
	public static final char AtSign = '@';
	public static final char NumberSign = '#';
	public static final char DollarSign = '$';
	public static final char AND = '&';
	public static final char PercentSign = '%';
	public static final char QuestionMark = '?';
	public static final char Hyphen = '-';
	public static final char Plus = '+';
	public static final char Equals = '=';
	public static final char VerticalBar = '|';
	public static final char BackSlash = '\\';
	public static final String BackSlash_string =  String.valueOf(BackSlash);
	public static final char Slash = '/';
	public static final String Slash_string =  String.valueOf(Slash);
	public static final long DefaultSize = 1024;
	public static final String TXT = "txt";
	public static final String OTHER = "other";
	public static final String EmptyString = "";
	public static final String SPACE = " ";
	public static final String SingleQuote = "'";
	public  static final String DoubleQuote="\"";
	public  static final String CookieDelemeter = "; ";
	
	

}
