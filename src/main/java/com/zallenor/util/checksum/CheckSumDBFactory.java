/*
 * Chooses the store implementation by name: exactly "H2" gives H2CheckSumDB, and null or any other
 * name gives HQLDBCheckSumDB, which is what the two-argument form always returns.
 */
package com.zallenor.util.checksum;

public class CheckSumDBFactory {

	public static String DB_H2 = "H2";

	public static ACheckSumDB getACheckSumDB(String db_file_name_prefix,
			boolean inmemeory) {
		return getACheckSumDB(null, db_file_name_prefix, inmemeory);
	}

	public static ACheckSumDB getACheckSumDB(String name,
			String db_file_name_prefix, boolean inmemeory) {
		ACheckSumDB db = null;
		if (name != null && name.equals(DB_H2)) {
			db = new H2CheckSumDB(db_file_name_prefix, inmemeory);
		} else {
			db = new HQLDBCheckSumDB(db_file_name_prefix, inmemeory);
		}
		return db;
	}
}
