/*
 * Holds a status code and a list of AgentExistInfomation entries for an agent check reply. They
 * default to 0 and null. The list is stored and returned by reference, and the copy constructor
 * shares the same list with the original. toString appends the list through the list's own
 * toString.
 */
package com.zallenor.api.authenticationbroker;

import java.util.ArrayList;

public class IsAgentResponse{
	private int f_status = 0;
	private ArrayList<AgentExistInfomation> f_existlist = null;

	public IsAgentResponse(){}

	public IsAgentResponse(int a_status,
		ArrayList<AgentExistInfomation> a_existlist)
	{
		this.f_status = a_status;
		this.f_existlist = a_existlist;
	}

	public IsAgentResponse(IsAgentResponse that){
		this.f_status = that.f_status;
		this.f_existlist = that.f_existlist;
	}

	public int getStatus(){
		return this.f_status;
	}

	public ArrayList<AgentExistInfomation> getExistlist(){
		return this.f_existlist;
	}

	public void setStatus(int a_status){
		this.f_status = a_status;
	}

	public void setExistlist(ArrayList<AgentExistInfomation> a_existlist){
		this.f_existlist = a_existlist;
	}

	public String toString(){
		StringBuilder sb = new StringBuilder("IsAgentResponse=>");
		sb.append(" status:").append(this.f_status);
		sb.append(" existlist:").append(this.f_existlist);
		return sb.toString();
	}
}
