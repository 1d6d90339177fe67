/*
 * H2 version of the store: it supplies the H2 driver class and a URL made of the prefix plus _h2,
 * and leaves both setup hooks empty.
 */
package com.zallenor.util.checksum;

import java.sql.Connection;

public class H2CheckSumDB extends ACheckSumDB {

	private static final String _H2 = "_h2";
	private static final String JDBC_H2 = "jdbc:h2:";
	private static final String ORG_H2_DRIVER = "org.h2.Driver";

	public H2CheckSumDB(String db_file_name_prefix, boolean inmemeory) {
		super(db_file_name_prefix, inmemeory);
	}

	@Override
	public String getJDBCDriver() {
		return ORG_H2_DRIVER;
	}

	@Override
	public String getUrl(boolean inmemeory) {
		// The flag is not read, so in-memory and file mode get the same URL.
		return new StringBuilder(JDBC_H2).append(db_file_name_prefix)
				.append(_H2).toString();
	}

	@Override
	public void setProperty(Connection conn) {

	}

	@Override
	public void afterCreateTable(Connection conn) throws Exception {
	}

}
