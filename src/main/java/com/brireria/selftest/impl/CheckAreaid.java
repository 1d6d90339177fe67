/*
 * Compares an "areaid" request parameter with a value fixed at construction and records the
 * outcome as the message: "ok", a mismatch text, or "skipped" when the parameter is absent.
 */
package com.brireria.selftest.impl;

import com.brireria.selftest.SelfTestCheck;

import java.util.HashMap;

public class CheckAreaid extends SelfTestCheck{
	private String actual;
	
	public CheckAreaid(){
		this.setName("CheckAreaid");
	}
	
	public CheckAreaid(String actual){
		this();
		this.actual = actual;
	}
	
	@Override
	public boolean runcheck(HashMap<String, String> parameter)
			throws Exception {
		String expected = null;
		// A missing key sets "skipped" and returns false. Otherwise true is returned even on a
		// mismatch, so the outcome is carried only by the message.
		if((expected=parameter.get("areaid")) == null){
			this.setMessage("skipped");	
			return false;
		}
		// With the no-arg constructor actual stays null, so check is false and the message prints
		// "null".
		boolean check = (expected!= null && actual!= null && expected.equals(actual));
		this.setMessage(check?"ok":new StringBuilder("expected areaid ").append(expected).append(" is not equals actual areaid ")
		.append(actual).toString());
		return true;
	}

	@Override
	public void finish() {
	}
	
	
}
