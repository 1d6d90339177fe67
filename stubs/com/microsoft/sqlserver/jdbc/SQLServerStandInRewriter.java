// Stand-in for Microsoft SQL Server (part of the SQLServerDriver stand-in): rewrites the few
// T-SQL forms that H2 in MSSQLServer mode cannot parse. Everything else is handed on as written.
package com.microsoft.sqlserver.jdbc;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Rewrites, outside string literals and comments:
 * <ul>
 * <li>a bare table hint "(NOLOCK)" (as in "table (NOLOCK) alias"): dropped, H2 reads it as a
 * column list; "WITH (NOLOCK)" stays, H2 accepts it;</li>
 * <li>"CONVERT(VARCHAR[(n)], x, style)" for the date styles 120, 121, 111, 112 and 23: becomes
 * FORMATDATETIME(x, pattern), cut to n characters when a length is given;</li>
 * <li>"OPTION (MAXRECURSION n)": dropped (H2 has no recursion limit to lift);</li>
 * <li>"EXEC[UTE] proc a, @Name=b": becomes "CALL proc(a, b)" (the arguments in the order
 * written);</li>
 * <li>"@@IDENTITY": becomes SCOPE_IDENTITY(); "SET NOCOUNT ON|OFF" is dropped;</li>
 * <li>"a &amp; b" (bitwise and): becomes BITAND(a, b);</li>
 * <li>"UPDATE x SET c = e FROM t x JOIN ... WHERE w" (an UPDATE through a join): becomes
 * "MERGE INTO t USING (SELECT x._ROWID_, e FROM t x JOIN ... WHERE w) ... UPDATE SET c = e";
 * "DELETE x FROM t x JOIN ... WHERE w" becomes "DELETE FROM t WHERE _ROWID_ IN (SELECT x._ROWID_
 * FROM t x JOIN ... WHERE w)".</li>
 * </ul>
 * A text of several statements is split by {@link #splitStatements(String)}.
 */
final class SQLServerStandInRewriter {

	private static final Pattern NOLOCK = Pattern.compile("(?i)(\\bWITH\\s*)?\\(\\s*NOLOCK\\s*\\)");
	private static final Pattern MAXRECURSION = Pattern.compile("(?i)\\bOPTION\\s*\\(\\s*MAXRECURSION\\s+\\d+\\s*\\)");
	private static final Pattern CONVERT = Pattern.compile("(?i)\\bCONVERT\\s*\\(");
	private static final Pattern EXEC = Pattern.compile("(?is)^\\s*EXEC(?:UTE)?\\s+([\\w.\\[\\]]+)(.*?);?\\s*$");
	private static final Pattern NAMED_ARG = Pattern.compile("(?s)^\\s*@\\w+\\s*=\\s*");
	private static final Pattern IDENTITY = Pattern.compile("(?i)@@IDENTITY\\b");
	private static final Pattern NOCOUNT = Pattern.compile("(?i)\\bSET\\s+NOCOUNT\\s+(ON|OFF)\\s*;?");
	private static final Pattern BITAND = Pattern.compile("((?:[\\w.@?]|\u0001\\d+\u0001)+)\\s*&\\s*((?:[\\w.@?]|\u0001\\d+\u0001)+)");
	private static final Pattern UPDATE_FROM = Pattern.compile("(?is)^\\s*UPDATE\\s+((?:\\w|\u0001\\d+\u0001)+)\\s+SET\\s+(.*)$");
	private static final Pattern DELETE_FROM = Pattern.compile("(?is)^\\s*DELETE\\s+(?!FROM\\b)((?:\\w|\u0001\\d+\u0001)+)\\s+FROM\\s+(.*)$");
	private static final Pattern ALIAS_PREFIX = Pattern.compile("(?s)^\\s*(?:(?:\\w|\u0001\\d+\u0001)+\\.)?(.*?)\\s*$");
	private static final Pattern VARCHAR_TYPE = Pattern.compile("(?i)^\\s*N?(?:VAR)?CHAR\\s*(?:\\(\\s*(\\d+)\\s*\\))?\\s*$");

	private SQLServerStandInRewriter() {
	}

	static String rewrite(String sql) {
		if (sql == null) {
			return null;
		}
		// String literals and comments are set aside, so that nothing inside them is touched.
		List<String> literals = new ArrayList<String>();
		String code = maskLiterals(sql, literals);
		String out = code;
		if (out.toUpperCase().indexOf("NOLOCK") >= 0) {
			out = dropBareNolock(out);
		}
		out = MAXRECURSION.matcher(out).replaceAll("");
		out = rewriteConvert(out);
		out = rewriteExec(out);
		if (out.indexOf('@') >= 0) {
			out = IDENTITY.matcher(out).replaceAll("SCOPE_IDENTITY()");
		}
		out = NOCOUNT.matcher(out).replaceAll("");
		if (out.indexOf('&') >= 0) {
			out = BITAND.matcher(out).replaceAll("BITAND($1, $2)");
		}
		out = rewriteJoinDml(out);
		if (out.equals(code)) {
			return sql;
		}
		return unmaskLiterals(out, literals);
	}

	/**
	 * The statements of a text, split at each semicolon outside literals and comments; blank
	 * statements are left out.
	 */
	static List<String> splitStatements(String sql) {
		List<String> literals = new ArrayList<String>();
		String code = maskLiterals(sql, literals);
		List<String> statements = new ArrayList<String>();
		for (String part : code.split(";")) {
			if (part.trim().length() > 0) {
				statements.add(unmaskLiterals(part, literals).trim());
			}
		}
		return statements;
	}

	/**
	 * The number of '?' placeholders outside literals and comments.
	 */
	static int countParameters(String sql) {
		String code = maskLiterals(sql, new ArrayList<String>());
		int n = 0;
		for (int i = 0; i < code.length(); i++) {
			if (code.charAt(i) == '?') {
				n++;
			}
		}
		return n;
	}

	private static String dropBareNolock(String sql) {
		Matcher m = NOLOCK.matcher(sql);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			m.appendReplacement(sb, m.group(1) != null ? Matcher.quoteReplacement(m.group()) : " ");
		}
		m.appendTail(sb);
		return sb.toString();
	}

	private static String rewriteConvert(String sql) {
		Matcher m = CONVERT.matcher(sql);
		int from = 0;
		StringBuilder sb = new StringBuilder();
		while (m.find(from)) {
			int open = m.end() - 1;
			int close = matchingParen(sql, open);
			if (close < 0) {
				break;
			}
			List<String> args = splitArgs(sql.substring(open + 1, close));
			String replaced = null;
			if (args.size() == 3) {
				String pattern = dateStyle(args.get(2).trim());
				Matcher type = VARCHAR_TYPE.matcher(args.get(0));
				if (pattern != null && type.matches()) {
					// the expression may hold a CONVERT of its own
					replaced = "FORMATDATETIME(" + rewriteConvert(args.get(1)) + ", '" + pattern + "')";
					if (type.group(1) != null) {
						replaced = "LEFT(" + replaced + ", " + type.group(1) + ")";
					}
				}
			}
			if (replaced == null) {
				sb.append(sql, from, open + 1);
				from = open + 1;
			} else {
				sb.append(sql, from, m.start()).append(replaced);
				from = close + 1;
			}
		}
		sb.append(sql.substring(from));
		return sb.toString();
	}

	private static String dateStyle(String style) {
		if ("120".equals(style)) {
			return "yyyy-MM-dd HH:mm:ss";
		} else if ("121".equals(style)) {
			return "yyyy-MM-dd HH:mm:ss.SSS";
		} else if ("111".equals(style)) {
			return "yyyy/MM/dd";
		} else if ("112".equals(style)) {
			return "yyyyMMdd";
		} else if ("23".equals(style)) {
			return "yyyy-MM-dd";
		}
		return null;
	}

	private static String rewriteExec(String sql) {
		Matcher m = EXEC.matcher(sql);
		if (!m.matches()) {
			return sql;
		}
		String rest = m.group(2).trim();
		StringBuilder sb = new StringBuilder("CALL ").append(m.group(1)).append('(');
		if (rest.length() > 0) {
			List<String> args = splitArgs(rest);
			for (int i = 0; i < args.size(); i++) {
				if (i > 0) {
					sb.append(", ");
				}
				sb.append(NAMED_ARG.matcher(args.get(i)).replaceFirst("").trim());
			}
		}
		return sb.append(')').toString();
	}

	/**
	 * An UPDATE or DELETE through a join, also after a WITH clause (which stays in front).
	 */
	private static String rewriteJoinDml(String sql) {
		String prefix = "";
		String main = sql;
		if (sql.trim().regionMatches(true, 0, "WITH", 0, 4)) {
			int update = topLevelKeyword(sql, "UPDATE", 0);
			int delete = topLevelKeyword(sql, "DELETE", 0);
			int at = update < 0 ? delete : delete < 0 ? update : Math.min(update, delete);
			if (at < 0) {
				return sql;
			}
			prefix = sql.substring(0, at);
			main = sql.substring(at);
		}
		return prefix + rewriteDeleteFrom(rewriteUpdateFrom(main));
	}

	private static String rewriteUpdateFrom(String sql) {
		Matcher m = UPDATE_FROM.matcher(sql);
		if (!m.matches()) {
			return sql;
		}
		String target = m.group(1);
		String rest = m.group(2);
		int from = topLevelKeyword(rest, "FROM", 0);
		if (from < 0) {
			return sql;
		}
		String setPart = rest.substring(0, from);
		String fromPart = rest.substring(from + 4);
		String table = tableOf(target, fromPart);
		List<String> assignments = splitArgs(setPart);
		StringBuilder select = new StringBuilder("SELECT ").append(target).append("._ROWID_ AS rid__");
		StringBuilder set = new StringBuilder();
		for (int i = 0; i < assignments.size(); i++) {
			String a = assignments.get(i);
			int eq = a.indexOf('=');
			if (eq < 0) {
				return sql;
			}
			Matcher col = ALIAS_PREFIX.matcher(a.substring(0, eq));
			col.matches();
			String value = a.substring(eq + 1).trim();
			if (value.equals("?")) {
				// H2 cannot type a bare parameter in a select list; the assignment converts it back
				value = "CAST(? AS VARCHAR)";
			}
			select.append(", ").append(value).append(" AS v").append(i).append("__");
			set.append(i == 0 ? "" : ", ").append(col.group(1)).append(" = s__.v").append(i).append("__");
		}
		return "MERGE INTO " + table + " t__ USING (" + select + " FROM " + fromPart.trim() + ") s__ ON (t__._ROWID_ = s__.rid__)"
				+ " WHEN MATCHED THEN UPDATE SET " + set;
	}

	private static String rewriteDeleteFrom(String sql) {
		Matcher m = DELETE_FROM.matcher(sql);
		if (!m.matches()) {
			return sql;
		}
		String target = m.group(1);
		String fromPart = m.group(2);
		return "DELETE FROM " + tableOf(target, fromPart) + " WHERE _ROWID_ IN (SELECT " + target + "._ROWID_ FROM " + fromPart.trim() + ")";
	}

	/**
	 * The table that alias names in a FROM clause ("table alias" or "table AS alias"), or the
	 * alias itself when it is no alias there.
	 */
	private static String tableOf(String alias, String fromPart) {
		Matcher t = Pattern.compile("(?i)((?:[\\w.]|\u0001\\d+\u0001)+)\\s+(?:AS\\s+)?" + Pattern.quote(alias) + "(?![\\w.\u0001])")
				.matcher(fromPart);
		while (t.find()) {
			String table = t.group(1);
			if (!table.matches("(?i)JOIN|FROM|ON|AND|OR|WHERE|AS|INNER|OUTER|LEFT|RIGHT|CROSS")) {
				return table;
			}
		}
		return alias;
	}

	/**
	 * The position of keyword at parenthesis depth 0, or -1.
	 */
	private static int topLevelKeyword(String s, String keyword, int start) {
		int depth = 0;
		for (int i = start; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '(') {
				depth++;
			} else if (c == ')') {
				depth--;
			} else if (depth == 0 && s.regionMatches(true, i, keyword, 0, keyword.length())
					&& (i == 0 || !Character.isLetterOrDigit(s.charAt(i - 1)) && s.charAt(i - 1) != '_')
					&& (i + keyword.length() == s.length() || !Character.isLetterOrDigit(s.charAt(i + keyword.length())))) {
				return i;
			}
		}
		return -1;
	}

	private static int matchingParen(String s, int open) {
		int depth = 0;
		for (int i = open; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '(') {
				depth++;
			} else if (c == ')') {
				depth--;
				if (depth == 0) {
					return i;
				}
			}
		}
		return -1;
	}

	private static List<String> splitArgs(String s) {
		List<String> args = new ArrayList<String>();
		int depth = 0;
		int start = 0;
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '(') {
				depth++;
			} else if (c == ')') {
				depth--;
			} else if (c == ',' && depth == 0) {
				args.add(s.substring(start, i));
				start = i + 1;
			}
		}
		args.add(s.substring(start));
		return args;
	}

	/**
	 * Replaces each '...' literal, "..." name, [...] name and comment by a marker \u0001n\u0001.
	 */
	private static String maskLiterals(String sql, List<String> literals) {
		StringBuilder sb = new StringBuilder(sql.length());
		int n = sql.length();
		int i = 0;
		while (i < n) {
			char c = sql.charAt(i);
			int end = -1;
			if (c == '\'' || c == '"') {
				end = i + 1;
				while (end < n) {
					if (sql.charAt(end) == c) {
						if (end + 1 < n && sql.charAt(end + 1) == c) {
							end += 2;
							continue;
						}
						break;
					}
					end++;
				}
				end = Math.min(end + 1, n);
			} else if (c == '[') {
				int close = sql.indexOf(']', i);
				end = close < 0 ? n : close + 1;
			} else if (c == '-' && i + 1 < n && sql.charAt(i + 1) == '-') {
				int eol = sql.indexOf('\n', i);
				end = eol < 0 ? n : eol;
			} else if (c == '/' && i + 1 < n && sql.charAt(i + 1) == '*') {
				int close = sql.indexOf("*/", i + 2);
				end = close < 0 ? n : close + 2;
			}
			if (end < 0) {
				sb.append(c);
				i++;
			} else {
				sb.append('\u0001').append(literals.size()).append('\u0001');
				literals.add(sql.substring(i, end));
				i = end;
			}
		}
		return sb.toString();
	}

	private static String unmaskLiterals(String code, List<String> literals) {
		StringBuilder sb = new StringBuilder(code.length() + 64);
		int i = 0;
		while (i < code.length()) {
			char c = code.charAt(i);
			if (c == '\u0001') {
				int close = code.indexOf('\u0001', i + 1);
				sb.append(literals.get(Integer.parseInt(code.substring(i + 1, close))));
				i = close + 1;
			} else {
				sb.append(c);
				i++;
			}
		}
		return sb.toString();
	}
}
