/*
 * Mutable pair of an agent id String and an integer isowner value, defaulting to null and 0.
 * AgentExistInfomationStaxUtil reads it from and writes it to an existlist XML element.
 */
package com.zallenor.api.authenticationbroker;

public class AgentExistInfomation {
	
	private String f_agentid = null;
	private int f_isowner = 0;
	
	
	public AgentExistInfomation() {
	}

	public AgentExistInfomation(String a_agentid, int a_isowner) {
		this.f_agentid = a_agentid;
		this.f_isowner = a_isowner;
	}
	
	public AgentExistInfomation(AgentExistInfomation that) {
		this.f_agentid = that.f_agentid;
		this.f_isowner = that.f_isowner;
	}	

	public String getAgentid() {
		return f_agentid;
	}
				
	public int getIsowner() {
		return f_isowner;
	}

			
	public void setAgentid(String a_agentid) {
		this.f_agentid = a_agentid;
	}
			
	public void setIsowner(int a_isowner) {
		this.f_isowner = a_isowner;
	}

		
	/**
	 * A null agent id prints as the text null, for example ' agentid:null isowner:0'.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("AgentExistInfomation=>");
		sb.append(" agentid:").append(this.f_agentid);
		sb.append(" isowner:").append(this.f_isowner);

		return sb.toString();
	}
	
}
