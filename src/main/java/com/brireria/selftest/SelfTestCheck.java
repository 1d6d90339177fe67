package com.brireria.selftest;

import java.util.HashMap;

/**
 * One step run by SelfTestManager. runcheck returns false when the step was skipped (its
 * parameter is absent); otherwise the message it set tells the outcome, a pass starting with
 * SelfTestConstants.OK.
 */
public abstract class SelfTestCheck {
	private String name;
	private String message;
	private int index;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	/**
	 * Implementations set the message on every path, the skip included, because the message is
	 * what reports the outcome.
	 */
	public abstract boolean runcheck(HashMap<String, String> parameter) throws Exception;

	/**
	 * Releases whatever runcheck acquired. A check with nothing to release leaves it empty, as
	 * ServiceNameCheck does.
	 */
	public abstract void finish();
}
