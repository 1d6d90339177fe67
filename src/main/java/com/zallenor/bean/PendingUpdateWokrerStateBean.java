/*
 * Holds five String fields of one worker-state row, each null until its setter is called; nothing
 * is parsed or checked here.
 */
package com.zallenor.bean;

/**
 * One row of PendingUpdateWokrerState: what a tree-size worker is doing.
 */
public class PendingUpdateWokrerStateBean {
	private String id;
	private String workerid;
	private String message;
	private String type;
	/**
	 * Kept as plain text: no time parsing or format check happens in this bean.
	 */
	private String workingtime;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getWorkerid() {
		return workerid;
	}

	public void setWorkerid(String workerid) {
		this.workerid = workerid;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getWorkingtime() {
		return workingtime;
	}

	public void setWorkingtime(String workingtime) {
		this.workingtime = workingtime;
	}
}
