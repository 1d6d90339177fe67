/*
 * Carries a list of agent ids to be checked; the list is stored and returned by reference, and the
 * copy constructor shares it, so changes made through one object show in the other.
 */
package com.zallenor.api.authenticationbroker;

import java.util.ArrayList;

public class IsAgentRequest{
	private ArrayList<String> f_agentid = null;

	public IsAgentRequest(){}

	public IsAgentRequest(ArrayList<String> a_agentid){
		this.f_agentid = a_agentid;
	}

	public IsAgentRequest(IsAgentRequest that){
		this.f_agentid = that.f_agentid;
	}

	public ArrayList<String> getAgentid(){
		return this.f_agentid;
	}

	public void setAgentid(ArrayList<String> a_agentid){
		this.f_agentid = a_agentid;
	}

	public String toString(){
		StringBuilder sb = new StringBuilder("IsAgentRequest=>");
		sb.append(" agentid:").append(this.f_agentid);
		return sb.toString();
	}
}
