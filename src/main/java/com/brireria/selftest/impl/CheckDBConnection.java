/*
 * Database check whose query, "select 1", only proves the connection can run a statement.
 */
package com.brireria.selftest.impl;

public class CheckDBConnection extends CheckDB {

	public CheckDBConnection(){
		this.setName("CheckDBConnection");
		
	}
	@Override
	public String getQuerySQL() {
		return "select 1";
	}

}
