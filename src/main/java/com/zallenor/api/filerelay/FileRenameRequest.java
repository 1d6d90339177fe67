/*
 * Holds the fields of a file-rename request as a plain mutable bean, with a field-wise
 * constructor, a copy constructor, accessors, a logging toString, and loadToken, which fills the
 * session-related fields from a service-gateway Token. FileRenameRequestStaxUtil reads and writes
 * this bean as XML and passes constructor arguments in the order declared here. The field defaults
 * equal that reader's defaults for absent elements, so a no-arg bean and one read from an empty
 * "rename" element hold the same values.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

public class FileRenameRequest {
	                /**
	                 * The reference-typed fields may be null, and the XML writers omit any that
	                 * are; the boolean fields are always serialized.
	                 */
	                private java.lang.String f_token = null;
	                /**
	                 * Because scrip has a non-null default, a bean that never had loadToken or
	                 * setScrip called still sends a scrip element.
	                 */
	                private java.lang.String f_scrip = "system.new";
	                private java.lang.String f_userid = null;
	                /**
	                 * id is a boxed Long so that an unset id can be null and left out of the XML;
	                 * the reader fills it with Long.parseLong.
	                 */
	                private java.lang.Long f_id = null;
	                private java.lang.String f_display = null;
	                private boolean f_isencrypted = false;
	                private boolean f_issharing = false;
	                private java.lang.String f_computerseq = null;
	                private boolean f_isgroupaware = false;

	                public FileRenameRequest() {
	                }

	                public FileRenameRequest(
	                java.lang.String a_token,
	                java.lang.String a_scrip,
	                java.lang.String a_userid,
	                java.lang.Long a_id,
	                java.lang.String a_display,
	                boolean a_isencrypted,
	                boolean a_issharing,
	                java.lang.String a_computerseq,
	                boolean a_isgroupaware
	                ) {
	                    f_token = a_token;
	                    f_scrip = a_scrip;
	                    f_userid = a_userid;
	                    f_id = a_id;
	                    f_display = a_display;
	                    f_isencrypted = a_isencrypted;
	                    f_issharing = a_issharing;
	                    f_computerseq = a_computerseq;
	                    f_isgroupaware = a_isgroupaware;
	                }

	                /**
	                 * Copies each field by reference. Since String, Long and boolean values are
	                 * immutable, later setter calls on either object never affect the other.
	                 */
	                public FileRenameRequest(FileRenameRequest that) {
	                    f_token = that.f_token;
	                    f_scrip = that.f_scrip;
	                    f_userid = that.f_userid;
	                    f_id = that.f_id;
	                    f_display = that.f_display;
	                    f_isencrypted = that.f_isencrypted;
	                    f_issharing = that.f_issharing;
	                    f_computerseq = that.f_computerseq;
	                    f_isgroupaware = that.f_isgroupaware;
	                }

	                public java.lang.String getToken() {
	                    return f_token;
	                }
	                public java.lang.String getScrip() {
	                    return f_scrip;
	                }
	                public java.lang.String getUserid() {
	                    return f_userid;
	                }
	                public java.lang.Long getId() {
	                    return f_id;
	                }
	                public java.lang.String getDisplay() {
	                    return f_display;
	                }
	                public boolean getIsencrypted() {
	                    return f_isencrypted;
	                }
	                public boolean getIssharing() {
	                    return f_issharing;
	                }
	                public java.lang.String getComputerseq() {
	                    return f_computerseq;
	                }
	                public boolean getIsgroupaware() {
	                    return f_isgroupaware;
	                }

	                public void setToken(java.lang.String a_token) {
	                    f_token = a_token;
	                }
	                public void setScrip(java.lang.String a_scrip) {
	                    f_scrip = a_scrip;
	                }
	                public void setUserid(java.lang.String a_userid) {
	                    f_userid = a_userid;
	                }
	                public void setId(java.lang.Long a_id) {
	                    f_id = a_id;
	                }
	                public void setDisplay(java.lang.String a_display) {
	                    f_display = a_display;
	                }
	                public void setIsencrypted(boolean a_isencrypted) {
	                    f_isencrypted = a_isencrypted;
	                }
	                public void setIssharing(boolean a_issharing) {
	                    f_issharing = a_issharing;
	                }
	                public void setComputerseq(java.lang.String a_computerseq) {
	                    f_computerseq = a_computerseq;
	                }
	                public void setIsgroupaware(boolean a_isgroupaware) {
	                    f_isgroupaware = a_isgroupaware;
	                }
	/**
	 * Copies token, scrip, user and computer sequence from the gateway Token. The id, display and
	 * three flags are left untouched, so the caller sets them separately, and the order of
	 * loadToken and those setters does not matter. A null sgtoken throws NullPointerException at
	 * the first getter.
	 */
	public void loadToken(Token sgtoken) {
		setToken(sgtoken.getToken());
		setScrip(sgtoken.getScrip());
		setUserid(sgtoken.getUser());
		setComputerseq(sgtoken.getComputerseq());

	}
	                /**
	                 * Lists every field by name, printing null values as "null" and the token
	                 * field's value as stored.
	                 */
	                public String toString() {
	                    StringBuilder sb = new StringBuilder();
	                    sb.append("FileRenameRequest=>");
	                    sb.append(" token:").append(f_token);
	                    sb.append(" scrip:").append(f_scrip);
	                    sb.append(" userid:").append(f_userid);
	                    sb.append(" id:").append(f_id);
	                    sb.append(" display:").append(f_display);
	                    sb.append(" isencrypted:").append(f_isencrypted);
	                    sb.append(" issharing:").append(f_issharing);
	                    sb.append(" computerseq:").append(f_computerseq);
	                    sb.append(" isgroupaware:").append(f_isgroupaware);
	                    return sb.toString();
	                }
}
