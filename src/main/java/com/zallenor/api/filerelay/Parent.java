/*
 * Holds a parent folder's name and id as strings, both null until set.
 */
package com.zallenor.api.filerelay;

public class Parent {
	private String f_name = null; 
	private String f_id = null; 

	public Parent() {

	}
	public Parent(String a_name, String a_id) {
		this.f_name = a_name;
		this.f_id = a_id;
	}
	/**
	 * Copies both references from that, which must not be null.
	 */
	public Parent(Parent that) {
		this.f_name = that.f_name;
		this.f_id = that.f_id;
	}

	public String getName() {
		return this.f_name;
	}
	public String getId() {
		return this.f_id;
	}
	public void setName(String a_name) {
		this.f_name = a_name;
	}
	public void setId(String a_id) {
		this.f_id = a_id;
	}



	/**
	 * Prints null for an unset field, as StringBuilder.append does.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder("Parent=>");
		sb.append(" name:").append(this.f_name);
		sb.append(" id:").append(this.f_id);
		return(sb.toString());
	}


}
