/*
 * Carries the result of a file rename (a status code, a log message and a scrip) and, through
 * updateToken, hands the returned scrip back to the service-gateway Token.
 * FileRenameRequest.loadToken reads scrip from a Token, so the scrip from one response feeds the
 * next request built from the same Token.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

public class FileRenameResponse {
	                private int f_status = 0;
	                private java.lang.String f_logmessage = null;
	                private java.lang.String f_scrip = null;

	                public FileRenameResponse() {
	                }

	                public FileRenameResponse(
	                int a_status,
	                java.lang.String a_logmessage,
	                java.lang.String a_scrip
	                ) {
	                    f_status = a_status;
	                    f_logmessage = a_logmessage;
	                    f_scrip = a_scrip;
	                }

	                public FileRenameResponse(FileRenameResponse that) {
	                    f_status = that.f_status;
	                    f_logmessage = that.f_logmessage;
	                    f_scrip = that.f_scrip;
	                }

	                public int getStatus() {
	                    return f_status;
	                }
	                public java.lang.String getLogmessage() {
	                    return f_logmessage;
	                }
	                public java.lang.String getScrip() {
	                    return f_scrip;
	                }

	                public void setStatus(int a_status) {
	                    f_status = a_status;
	                }
	                public void setLogmessage(java.lang.String a_logmessage) {
	                    f_logmessage = a_logmessage;
	                }
	                public void setScrip(java.lang.String a_scrip) {
	                    f_scrip = a_scrip;
	                }
	/**
	 * Overwrites the Token's scrip with this response's scrip, passing null through when the
	 * response carried none. Status and log message are not copied.
	 */
	public void updateToken(Token sgtoken) {
		sgtoken.setScrip(getScrip());
	}

	                /**
	                 * Prints all three fields; a null log message or scrip shows as "null".
	                 */
	                public String toString() {
	                    StringBuilder sb = new StringBuilder();
	                    sb.append("FileRenameResponse=>");
	                    sb.append(" status:").append(f_status);
	                    sb.append(" logmessage:").append(f_logmessage);
	                    sb.append(" scrip:").append(f_scrip);
	                    return sb.toString();
	                }
}
