/*
 * Wraps a list of string ids in a mutable bean.
 */
package net.obmevia.dao.omnistore.modal;

import java.util.ArrayList;

public class UserIdList {
	private ArrayList<String> id=null;
	
	public UserIdList()
	{
	}
	
	public UserIdList(ArrayList<String> id) {
		super();
		this.id = id;
	}

	/**
	 * Takes the other object's list reference rather than copying it, so changes made through
	 * either object show in both.
	 */
	public UserIdList(UserIdList that){
		this.id = that.id;
	}
	
	public ArrayList<String> getId() {
		return id;
	}

	public void setId(ArrayList<String> id) {
		this.id = id;
	}


	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("UserIdList=>");
		sb.append(" id:").append(id);
		return sb.toString();
	}
	
}
