// Stand-in for Microsoft SQL Server (part of the SQLServerDriver stand-in): a prepared statement
// whose text holds several statements, as SQL Server runs them in one batch. H2 prepares one
// statement at a time, so each is prepared on its own and they run in order.
package com.microsoft.sqlserver.jdbc;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Parameter n of the batch goes to the statement that holds the n-th '?'. Executing runs every
 * statement; the batch's result set is that of the last statement giving one (SQL Server with
 * NOCOUNT ON gives the same), its update count that of the last statement counting rows.
 */
final class SQLServerStandInBatch implements InvocationHandler {
	private final Connection connection;
	private final List<PreparedStatement> statements = new ArrayList<PreparedStatement>();
	private final List<Integer> firstParameter = new ArrayList<Integer>();
	private ResultSet resultSet;
	private int updateCount = -1;

	private SQLServerStandInBatch(Connection connection) {
		this.connection = connection;
	}

	static PreparedStatement create(Connection proxy, Connection h2conn, List<String> sqls) throws SQLException {
		SQLServerStandInBatch batch = new SQLServerStandInBatch(proxy);
		int first = 1;
		try {
			for (String sql : sqls) {
				batch.statements.add(h2conn.prepareStatement(sql));
				batch.firstParameter.add(first);
				first += SQLServerStandInRewriter.countParameters(sql);
			}
		} catch (SQLException e) {
			batch.closeAll();
			throw e;
		}
		return (PreparedStatement) Proxy.newProxyInstance(SQLServerStandInBatch.class.getClassLoader(),
				new Class<?>[] { PreparedStatement.class }, batch);
	}

	public Object invoke(Object self, Method method, Object[] args) throws Throwable {
		String name = method.getName();
		if (method.getDeclaringClass() == Object.class) {
			if (name.equals("equals")) {
				return self == args[0];
			} else if (name.equals("hashCode")) {
				return System.identityHashCode(self);
			}
			return "batch" + statements;
		}
		try {
			if (name.startsWith("set") && args != null && args.length >= 2 && args[0] instanceof Integer) {
				int index = (Integer) args[0];
				int k = statements.size() - 1;
				while (k > 0 && firstParameter.get(k) > index) {
					k--;
				}
				Object[] moved = args.clone();
				moved[0] = index - firstParameter.get(k) + 1;
				return method.invoke(statements.get(k), moved);
			}
			if (name.equals("execute") && (args == null || args.length == 0)) {
				runAll();
				return resultSet != null;
			} else if (name.equals("executeQuery") && (args == null || args.length == 0)) {
				runAll();
				if (resultSet == null) {
					throw new SQLException("The statement did not return a result set.");
				}
				return resultSet;
			} else if (name.equals("executeUpdate") && (args == null || args.length == 0)) {
				runAll();
				return updateCount;
			} else if (name.equals("getResultSet")) {
				return resultSet;
			} else if (name.equals("getUpdateCount")) {
				return resultSet != null ? -1 : updateCount;
			} else if (name.equals("getMoreResults")) {
				resultSet = null;
				updateCount = -1;
				return false;
			} else if (name.equals("getConnection")) {
				return connection;
			} else if (name.equals("close")) {
				closeAll();
				return null;
			} else if (name.equals("clearParameters") || name.startsWith("setQueryTimeout") || name.equals("setFetchSize")
					|| name.equals("setMaxRows") || name.equals("setEscapeProcessing")) {
				for (PreparedStatement ps : statements) {
					method.invoke(ps, args);
				}
				return null;
			}
			return method.invoke(statements.get(statements.size() - 1), args);
		} catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			if (cause instanceof SQLException) {
				throw SQLServerStandInConnection.translate((SQLException) cause);
			}
			throw cause;
		} catch (SQLException e) {
			throw SQLServerStandInConnection.translate(e);
		}
	}

	private void runAll() throws SQLException {
		resultSet = null;
		updateCount = -1;
		for (PreparedStatement ps : statements) {
			if (ps.execute()) {
				resultSet = ps.getResultSet();
			} else if (ps.getUpdateCount() >= 0) {
				updateCount = ps.getUpdateCount();
			}
		}
	}

	private void closeAll() throws SQLException {
		SQLException first = null;
		for (PreparedStatement ps : statements) {
			try {
				ps.close();
			} catch (SQLException e) {
				if (first == null) {
					first = e;
				}
			}
		}
		if (first != null) {
			throw first;
		}
	}
}
