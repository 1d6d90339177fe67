/*
 * Read-only holder of one heartbeat: the constructor takes all five values and the getters return
 * them unchanged, with no setters, no equality and no checks.
 */
package net.obmevia.dao.omnistore.modal;

import java.util.Date;

/**
 * Last heartbeat of one work agent (WorkAgentHeartbeat row): its type, address, score and status.
 */
public class WorkAgentHeartbeat {

	/**
	 * The type, score and status values are plain ints, and no range is enforced here.
	 */
	private int agentType;
	private String ip;
	private Date lastModified;
	private int score;
	private int status;

	public WorkAgentHeartbeat(int agentType, String ip, Date lastModified, int score, int status) {
		this.agentType = agentType;
		this.ip = ip;
		this.lastModified = lastModified;
		this.score = score;
		this.status = status;
	}

	public int getAgentType() {
		return agentType;
	}

	public String getIp() {
		return ip;
	}

	public Date getLastModified() {
		return lastModified;
	}

	public int getScore() {
		return score;
	}

	public int getStatus() {
		return status;
	}

}
