// Stand-in for Microsoft SQL Server (part of the SQLServerDriver stand-in): wraps the H2
// connection so that it behaves as the mssql-jdbc driver's connections do where the code relies
// on it.
package com.microsoft.sqlserver.jdbc;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLIntegrityConstraintViolationException;
import java.sql.Statement;
import java.sql.Types;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Every SQL text given to the connection or its statements goes through
 * {@link SQLServerStandInRewriter}. A duplicate key is reported as SQL Server reports it (error
 * 2627, SQLState 23000). OUT parameters of a CallableStatement are read from the session variable
 * "@usp_out_N" (N = the parameter's position) that the procedure sets. getString on a BIT column
 * gives "1" or "0", as mssql-jdbc does (H2 would give "TRUE" or "FALSE").
 */
final class SQLServerStandInConnection implements InvocationHandler {
	/** H2's error code for a unique index or primary key violation. */
	private static final int H2_DUPLICATE_KEY = 23505;
	/** SQL Server's error number for a unique constraint violation. */
	private static final int MSSQL_DUPLICATE_KEY = 2627;

	private final Object target;
	private final Connection h2conn;
	private Connection proxy;
	private final Set<Integer> outParams = new HashSet<Integer>();

	private SQLServerStandInConnection(Object target, Connection h2conn) {
		this.target = target;
		this.h2conn = h2conn;
	}

	static Connection wrap(Connection conn) {
		SQLServerStandInConnection handler = new SQLServerStandInConnection(conn, conn);
		handler.proxy = (Connection) Proxy.newProxyInstance(SQLServerStandInConnection.class.getClassLoader(),
				new Class<?>[] { Connection.class }, handler);
		return handler.proxy;
	}

	private Object wrapStatement(Object stmt) {
		Class<?> type;
		if (stmt instanceof CallableStatement) {
			type = CallableStatement.class;
		} else if (stmt instanceof PreparedStatement) {
			type = PreparedStatement.class;
		} else if (stmt instanceof Statement) {
			type = Statement.class;
		} else {
			return stmt;
		}
		SQLServerStandInConnection handler = new SQLServerStandInConnection(stmt, h2conn);
		handler.proxy = proxy;
		return Proxy.newProxyInstance(SQLServerStandInConnection.class.getClassLoader(), new Class<?>[] { type }, handler);
	}

	public Object invoke(Object self, Method method, Object[] args) throws Throwable {
		String name = method.getName();
		if (method.getDeclaringClass() == Object.class) {
			if (name.equals("equals")) {
				return self == args[0];
			} else if (name.equals("hashCode")) {
				return System.identityHashCode(self);
			}
			return target.toString();
		}
		if (args != null && args.length > 0 && args[0] instanceof String && takesSql(name)) {
			args[0] = SQLServerStandInRewriter.rewrite((String) args[0]);
			if (name.equals("prepareStatement") && ((String) args[0]).indexOf(';') >= 0) {
				List<String> statements = SQLServerStandInRewriter.splitStatements((String) args[0]);
				if (statements.size() > 1) {
					return SQLServerStandInBatch.create(proxy, h2conn, statements);
				}
			}
		}
		if (target instanceof CallableStatement) {
			if (name.equals("registerOutParameter") && args[0] instanceof Integer) {
				// the procedure gets NULL in this place and sets @usp_out_N instead
				int index = (Integer) args[0];
				outParams.add(index);
				((CallableStatement) target).setNull(index, args[1] instanceof Integer ? (Integer) args[1] : Types.NULL);
				return null;
			}
			if (name.startsWith("get") && args != null && args.length == 1 && args[0] instanceof Integer
					&& outParams.contains(args[0])) {
				return readOutParameter(method, (Integer) args[0]);
			}
		}
		if (name.equals("getConnection") && target instanceof Statement) {
			return proxy;
		}
		if (name.equals("getString") && target instanceof ResultSet && args != null && args.length == 1) {
			Object value = invokeTarget(ResultSet.class.getMethod("getObject", method.getParameterTypes()), args);
			if (value instanceof Boolean) {
				return ((Boolean) value).booleanValue() ? "1" : "0";
			}
		}
		Object result = invokeTarget(method, args);
		if (target instanceof Connection && result instanceof Statement) {
			return wrapStatement(result);
		}
		if (target instanceof Statement && result instanceof ResultSet) {
			SQLServerStandInConnection handler = new SQLServerStandInConnection(result, h2conn);
			handler.proxy = proxy;
			return Proxy.newProxyInstance(SQLServerStandInConnection.class.getClassLoader(), new Class<?>[] { ResultSet.class }, handler);
		}
		// Objects other than statements and result sets come back as H2 gives them. So
		// getMetaData() reports H2 (product name "H2", a jdbc:h2: URL), unlike mssql-jdbc, which
		// reports Microsoft SQL Server and the jdbc:sqlserver: URL.
		return result;
	}

	private Object invokeTarget(Method method, Object[] args) throws Throwable {
		try {
			return method.invoke(target, args);
		} catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			if (cause instanceof SQLException) {
				throw translate((SQLException) cause);
			}
			throw cause;
		}
	}

	private static boolean takesSql(String name) {
		return name.equals("prepareStatement") || name.equals("prepareCall") || name.equals("nativeSQL")
				|| name.equals("execute") || name.equals("executeQuery") || name.equals("executeUpdate")
				|| name.equals("executeLargeUpdate") || name.equals("addBatch");
	}

	private Object readOutParameter(Method getter, int index) throws Throwable {
		Statement stmt = h2conn.createStatement();
		try {
			ResultSet rs = stmt.executeQuery("SELECT @usp_out_" + index);
			rs.next();
			Method onResultSet = ResultSet.class.getMethod(getter.getName(), getter.getParameterTypes());
			return onResultSet.invoke(rs, 1);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		} finally {
			stmt.close();
		}
	}

	static SQLException translate(SQLException e) {
		if (e.getErrorCode() == H2_DUPLICATE_KEY) {
			return new SQLIntegrityConstraintViolationException(
					"Violation of PRIMARY KEY or UNIQUE KEY constraint. " + e.getMessage(), "23000", MSSQL_DUPLICATE_KEY, e);
		}
		return e;
	}
}
