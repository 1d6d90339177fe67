package com.zallenor.utils;

/**
 * T-SQL helpers.
 */
public class SQLUtil {

	private SQLUtil() {
	}

	/**
	 * Wraps a SELECT in a ROW_NUMBER() page. The result has two more placeholders, after all the
	 * ones of the given SQL: the first and the last row number wanted (1-based, both inclusive).
	 * Rows are numbered by orderColumn, descending when desc; the column is taken from the
	 * SELECT's own output, so a table prefix such as "a." is dropped. The page comes back in that
	 * order.
	 */
	public static String dividSQLRows(String sql, String orderColumn, boolean desc) {
		String column = orderColumn.trim();
		int dot = column.lastIndexOf('.');
		if (dot >= 0) {
			// The outer query sees only the inner SELECT's output columns, so "a.id" must become
			// "id", and the column must appear there under that name.
			column = column.substring(dot + 1);
		}
		String direction = desc ? " DESC" : " ASC";
		// Example: for "SELECT a.id FROM t a WHERE x = ?" and rows 11 to 20, bind x, then 11, then
		// 20.
		return new StringBuilder(sql.length() + 200)
				.append("SELECT * FROM (SELECT ROW_NUMBER() OVER (ORDER BY ").append(column).append(direction)
				.append(") AS DividRowNumber, DividRowsInner.* FROM (").append(sql)
				.append(") AS DividRowsInner) AS DividRowsOuter WHERE DividRowsOuter.DividRowNumber BETWEEN ? AND ?")
				.append(" ORDER BY DividRowsOuter.DividRowNumber").toString();
	}
}
