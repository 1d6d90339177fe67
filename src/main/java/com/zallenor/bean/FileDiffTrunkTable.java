/*
 * Row bean for a file compared across two trunk folder paths, able to render itself as one
 * comma-separated line for a CSV export. header() writes the column names and tocsvFileString()
 * writes the values in the same order, both using the shared static separator.
 */
package com.zallenor.bean;

public class FileDiffTrunkTable {

	public String getTrunkFolderPath1() {
		return trunkFolderPath1;
	}

	public void setTrunkFolderPath1(String trunkFolderPath1) {
		this.trunkFolderPath1 = trunkFolderPath1;
	}

	public String getTrunkFolderPath2() {
		return trunkFolderPath2;
	}

	public void setTrunkFolderPath2(String trunkFolderPath2) {
		this.trunkFolderPath2 = trunkFolderPath2;
	}

	public long getFileid() {
		return fileid;
	}

	public void setFileid(long fileid) {
		this.fileid = fileid;
	}

	public Long getCsid() {
		return csid;
	}

	public void setCsid(Long csid) {
		this.csid = csid;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	private String trunkFolderPath1;
	private String trunkFolderPath2;
	private long fileid;
	private long id;

	
	/**
	 * A boxed Long, so it can stay null, unlike the primitive ids, which default to 0.
	 */
	private Long csid;
	private String version;
	private String filesize;
	private String createtime;
	private String sid;
	private String contributoraccount;
	private String privacynorms;
	
	
	
	
	/**
	 * Static and changeable through setCommon, so one call alters the separator for every instance
	 * and for header() at once. Set it before writing any line of a file, or the header and the
	 * rows will disagree.
	 */
	private static String Common=",";
	/**
	 * Appends id, fileid, both paths, filesize, createtime, csid, sid, contributoraccount,
	 * privacynorms and csid again: eleven values with no trailing separator. Null fields come out
	 * as the text null, so an unset csid gives null in both csid columns.
	 */
	public String tocsvFileString(){
		StringBuilder sb=new StringBuilder();
		sb.append(id).append(Common);
		sb.append(fileid).append(Common);
		sb.append(trunkFolderPath1).append(Common);
		sb.append(trunkFolderPath2).append(Common);
		sb.append(filesize).append(Common);
		sb.append(createtime).append(Common);
		sb.append(csid).append(Common);
		sb.append(sid).append(Common);
		sb.append(contributoraccount).append(Common);
		sb.append(privacynorms).append(Common);
		sb.append(csid);
		return sb.toString();
		
	}
	
	
	
	/**
	 * These column names must stay in step with tocsvFileString. Adding or moving a value there
	 * without the same change here puts every later column under the wrong heading.
	 */
	public static String header(){
		StringBuilder sb=new StringBuilder();
		sb.append("id").append(Common);
		sb.append("fileid").append(Common);
		sb.append("trunkFolderPath1").append(Common);
		sb.append("trunkFolderPath2").append(Common);
		sb.append("filesize").append(Common);
		sb.append("createtime").append(Common);
		sb.append("csid").append(Common);
		sb.append("sid").append(Common);
		sb.append("contributoraccount").append(Common);
		sb.append("privacynorms").append(Common);
		sb.append("csid");
		return sb.toString();
		
	}



	public String getVersion() {
		return version;
	}



	public void setVersion(String version) {
		this.version = version;
	}



	public String getFilesize() {
		return filesize;
	}



	public void setFilesize(String filesize) {
		this.filesize = filesize;
	}



	public String getCreatetime() {
		return createtime;
	}



	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}



	public String getSid() {
		return sid;
	}



	public void setSid(String sid) {
		this.sid = sid;
	}



	public String getContributoraccount() {
		return contributoraccount;
	}



	public void setContributoraccount(String contributoraccount) {
		this.contributoraccount = contributoraccount;
	}



	public String getPrivacynorms() {
		return privacynorms;
	}



	public void setPrivacynorms(String privacynorms) {
		this.privacynorms = privacynorms;
	}



	public static String getCommon() {
		return Common;
	}



	public static void setCommon(String common) {
		Common = common;
	}
	
	
}
