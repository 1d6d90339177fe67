/*
 * Holds the inputs for a project space setting: six scalar values (applicant, demander,
 * rawfoldername, folderquota, projectspacemode, agentid) plus lists of SharedBase and VenderBase
 * entries. Every field starts null, and the accessors read and replace each field one at a time
 * with no checks. Nothing here parses or writes XML; the class only carries values and renders
 * them through toString.
 */
package com.zallenor.api.projectspace;

import java.util.ArrayList;

public class ProjectSpaceSettingRequest {
	
	private String f_applicant = null;
	private String f_demander = null;
	private String f_rawfoldername = null;
	/**
	 * A boxed Long, so an unset quota stays null and is distinct from a quota of 0.
	 */
	private Long f_folderquota = null;
	private String f_projectspacemode = null;
	private String f_agentid = null;
	private ArrayList<SharedBase> f_shared = null;
	private ArrayList<VenderBase> f_vender = null;

	public ProjectSpaceSettingRequest() {
	}
	
	/**
	 * Arguments are taken by position and five of them are Strings. Swapping applicant, demander,
	 * rawfoldername, projectspacemode or agentid still compiles but stores the values in the wrong
	 * fields.
	 */
	public ProjectSpaceSettingRequest(String a_applicant, String a_demander, String a_rawfoldername, Long a_folderquota, String a_projectspacemode, String a_agentid,
			ArrayList<SharedBase> a_shared, ArrayList<VenderBase> a_vender) {
		this.f_applicant = a_applicant;
		this.f_demander = a_demander;
		this.f_rawfoldername = a_rawfoldername;
		this.f_folderquota = a_folderquota;
		this.f_projectspacemode = a_projectspacemode;
		this.f_agentid = a_agentid;
		this.f_shared = a_shared;
		this.f_vender = a_vender;
	}
	
	/**
	 * Copies references only, so the shared and vender lists are the same objects in both requests
	 * and an entry added through one request shows up in the other.
	 */
	public ProjectSpaceSettingRequest(ProjectSpaceSettingRequest that) {
		this.f_applicant = that.f_applicant;
		this.f_demander = that.f_demander;
		this.f_rawfoldername = that.f_rawfoldername;
		this.f_folderquota = that.f_folderquota;
		this.f_projectspacemode = that.f_projectspacemode;
		this.f_agentid = that.f_agentid;
		this.f_shared = that.f_shared;
		this.f_vender = that.f_vender;
	}
	
	public String getApplicant() {
		return f_applicant;
	}
	public String getDemander() {
		return f_demander;
	}
	public String getRawfoldername() {
		return f_rawfoldername;
	}
	public Long getFolderquota() {
		return f_folderquota;
	}
	public String getProjectspacemode() {
		return f_projectspacemode;
	}
	public String getAgentid() {
		return f_agentid;
	}
	public ArrayList<SharedBase> getShared() {
		return f_shared;
	}
	public ArrayList<VenderBase> getVender() {
		return f_vender;
	}
	
	public void setApplicant(String a_applicant) {
		this.f_applicant = a_applicant;
	}
	public void setDemander(String a_demander) {
		this.f_demander = a_demander;
	}
	public void setRawfoldername(String a_rawfoldername) {
		this.f_rawfoldername = a_rawfoldername;
	}
	public void setFolderquota(Long a_folderquota) {
		this.f_folderquota = a_folderquota;
	}
	public void setProjectspacemode(String a_projectspacemode) {
		this.f_projectspacemode = a_projectspacemode;
	}
	public void setAgentid(String a_agentid) {
		this.f_agentid = a_agentid;
	}
	public void setShared(ArrayList<SharedBase> a_shared) {
		this.f_shared = a_shared;
	}
	public void setVender(ArrayList<VenderBase> a_vender) {
		this.f_vender = a_vender;
	}
	
	/**
	 * Fields appear in declaration order, null ones as the text null, and the lists through
	 * ArrayList.toString.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("ProjectSpaceSettingRequest=>");
		sb.append(" applicant:").append(f_applicant);
		sb.append(" demander:").append(f_demander);
		sb.append(" rawfoldername:").append(f_rawfoldername);
		sb.append(" folderquota:").append(f_folderquota);
		sb.append(" projectspacemode:").append(f_projectspacemode);
		sb.append(" agentid:").append(f_agentid);
		sb.append(" shared:").append(f_shared);
		sb.append(" vender:").append(f_vender);
		return sb.toString();
	}
}
