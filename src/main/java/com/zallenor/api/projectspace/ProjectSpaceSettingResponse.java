/*
 * Plain holder for the reply to a project space setting call: an int status, a shared path, a
 * duplicatevender string and a list of VenderDataBase entries, with getters, setters and a debug
 * toString.
 */
package com.zallenor.api.projectspace;

import java.util.ArrayList;

public class ProjectSpaceSettingResponse {
	/**
	 * Status is 0 until set, and ProjectSpaceSettingResponseStaxUtil also leaves it at 0 when the
	 * status element is missing.
	 */
	private int f_status = 0;
	private String f_sharedpath = null;
	private String f_duplicatevender = null;
	private ArrayList<VenderDataBase> f_venderdata = null;

	public ProjectSpaceSettingResponse() {
	}

	public ProjectSpaceSettingResponse(int a_status,
			String a_sharedpath,
			String a_duplicatevender,
			ArrayList<VenderDataBase> a_venderdata
	) {
		this.f_status = a_status;
		this.f_sharedpath = a_sharedpath;
		this.f_duplicatevender = a_duplicatevender;
		this.f_venderdata = a_venderdata;
	}

	/**
	 * The copy shares the same venderdata list object, so changes made to the list through one
	 * instance are visible through the other.
	 */
	public ProjectSpaceSettingResponse(ProjectSpaceSettingResponse that) {
		this.f_status = that.f_status;
		this.f_sharedpath = that.f_sharedpath;
		this.f_duplicatevender = that.f_duplicatevender;
		this.f_venderdata = that.f_venderdata;
	}

	public int getStatus() {
		return f_status;
	}

	public String getSharedpath() {
		return f_sharedpath;
	}

	public String getDuplicatevender() {
		return f_duplicatevender;
	}

	public ArrayList<VenderDataBase> getVenderdata() {
		return f_venderdata;
	}

	public void setStatus(int a_status) {
		f_status = a_status;
	}

	public void setSharedpath(String a_sharedpath) {
		f_sharedpath = a_sharedpath;
	}

	public void setDuplicatevender(String a_duplicatevender) {
		f_duplicatevender = a_duplicatevender;
	}

	public void setVenderdata(ArrayList<VenderDataBase> a_venderdata) {
		f_venderdata = a_venderdata;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("ProjectSpaceSettingResponse=>");
		sb.append(" status:").append(f_status);
		sb.append(" sharedpath:").append(f_sharedpath);
		sb.append(" duplicatevender:").append(f_duplicatevender);
		// The list is appended through its own toString, so a null list prints as null.
		sb.append(" venderdata:").append(f_venderdata);
		return sb.toString();
	}
}
