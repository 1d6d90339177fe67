/*
 * Holds one account's profile. It is built either empty and filled through setters, or from the
 * current row of a ResultSet, which fills a different set of fields.
 */
package net.obmevia.dao.omnistore.modal;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

public class AccountInfo {
	private long account = 0;
	private String userid = null;
	private String hashpwd = null;
	private String email = null;
	private String countryCode = null;
	private String gender = null;
	private String lastAccessIp = null;
	private String age = null;
	/**
	 * status, lastAccessTime, createTime, language and passwd have getters but no setters, so only
	 * the ResultSet constructor can fill them.
	 */
	private int status;
	private Date lastAccessTime;
	private Date createTime;
	private String language;
	private String passwd;
	
	public AccountInfo(){}

	/**
	 * Reads only the row the cursor is on, so the caller must have moved it there with next().
	 * hashpwd, countryCode, gender and age are not read here and stay null unless set later. A
	 * missing column raises SQLException.
	 */
	public AccountInfo(ResultSet rset)throws SQLException{
		this.account = rset.getLong("Account");		
		this.userid = rset.getString("UserId");
		this.email = rset.getString("Email");
		this.status = rset.getInt("Status");
		this.lastAccessIp = rset.getString("LastAccessIp");
		// getTimestamp returns a java.sql.Timestamp, so the time of day is kept in both time columns.
		this.lastAccessTime = rset.getTimestamp("LastAccessTime");
		this.createTime = rset.getTimestamp("CreateTime");
		this.language = rset.getString("Language");
		this.passwd = rset.getString("Passwd");
	}

	public void setAccount(long value){
		this.account = value;
	}
	
	public void setUserid(String value){
		this.userid = value;
	}
	
	public void setHashpwd(String value){
		this.hashpwd = value;
	}
	
	public long getAccount(){
		return this.account;
	}
		
	public String getUserid(){
		return this.userid;
	}
	
	public String getHashpwd(){
		return this.hashpwd;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getLastAccessIp() {
		return lastAccessIp;
	}

	public void setLastAccessIp(String lastAccessIp) {
		this.lastAccessIp = lastAccessIp;
	}

	public int getStatus() {
		return status;
	}

	public Date getLastAccessTime() {
		return lastAccessTime;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public String getLanguage() {
		return language;
	}

	public String getPasswd() {
		return passwd;
	}

	/**
	 * The text covers the profile fields but leaves out status, both times, language, hashpwd and
	 * passwd.
	 */
	@Override
	public String toString() {
		StringBuilder msg = new StringBuilder();
		msg.append("Account="+account);
		msg.append(", UserId="+userid);
		msg.append(", EMail="+email);		
		msg.append(", CountryCode="+countryCode);
		msg.append(", Gender="+gender);
		msg.append(", Age="+age);
		msg.append(", LastAccessIP="+lastAccessIp);
		return msg.toString();
	}
}
