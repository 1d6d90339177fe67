/*
 * Carries the outcome of a folder-creation call: a status code, a message, the new id and a
 * refreshed scrip. updateToken hands that scrip back to the Token, completing the round trip that
 * FolderCreateRequest.loadToken starts.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

public class FolderCreateResponse {

    public FolderCreateResponse() {
    }
    
	public FolderCreateResponse(int a_status,String a_scrip,String a_message,Long a_id) {
		f_status = a_status;
		f_scrip = a_scrip;
		f_message = a_message;
		f_id = a_id;
	}

	public FolderCreateResponse(FolderCreateResponse that) {
		f_status = that.f_status;
		f_scrip = that.f_scrip;
		f_message = that.f_message;
		f_id = that.f_id;
	}

	public int getStatus() {
		return f_status;
	}
	public String getScrip() {
		return f_scrip;
	}
	public String getMessage() {
		return f_message;
	}
	public Long getId() {
		return f_id;
	}
	
	public void setStatus(int a_status) {
		f_status = a_status;
        }
	public void setScrip(String a_scrip) {
		f_scrip = a_scrip;
        }
	public void setMessage(String a_message) {
		f_message = a_message;
        }
	public void setId(Long a_id) {
		f_id = a_id;
        }

        /**
         * Writes whatever getScrip returns into the Token, null included, so it belongs after
         * scrip has been filled.
         */
        public void updateToken(Token sgtoken){
            sgtoken.setScrip(this.getScrip());
        }
        
	public String toString() {
		StringBuilder sb = new StringBuilder("FolderCreateResponse=>");
		sb.append(" status:").append( f_status);
		sb.append(" scrip:").append( f_scrip);
		sb.append(" message:").append( f_message);
		sb.append(" id:").append( f_id);
		return sb.toString();
	}

	/**
	 * With the default constructor, status stays 0 and the three reference fields stay null.
	 */
	private int f_status=0;
	private String f_scrip=null;
	private String f_message=null;
	private Long f_id=null;
}
