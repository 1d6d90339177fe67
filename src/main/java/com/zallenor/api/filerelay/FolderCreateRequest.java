/*
 * Mutable holder for the ten fields of a folder-creation request, filled through the full
 * constructor, the setters, or FolderCreateRequestStaxUtil.readFromXMLEvent. loadToken copies the
 * session values from a Token, so callers then set only parent, the flags, display and attribute.
 * Reference fields start as null and flags as false, and the serializer leaves null references out
 * of the XML.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

public class FolderCreateRequest {

    public FolderCreateRequest() {
    }
    
    
	/**
	 * Argument order matters: attribute sits between base64display and issharing, and the three
	 * booleans are positional, so swapping two of them still compiles.
	 */
	public FolderCreateRequest(String a_token,String a_scrip,String a_userid,Long a_parent,boolean a_isencrypt,String a_base64display,String a_attribute,boolean a_issharing,String a_computerseq,boolean a_isgroupaware) {
		f_token = a_token;
		f_scrip = a_scrip;
		f_userid = a_userid;
		f_parent = a_parent;
		f_isencrypt = a_isencrypt;
		f_base64display = a_base64display;
		f_attribute = a_attribute;
		f_issharing = a_issharing;
		f_computerseq = a_computerseq;
		f_isgroupaware = a_isgroupaware;
	}

	/**
	 * Field-by-field copy; sharing the String and Long values is harmless because both types are
	 * immutable.
	 */
	public FolderCreateRequest(FolderCreateRequest that) {
		f_token = that.f_token;
		f_scrip = that.f_scrip;
		f_userid = that.f_userid;
		f_parent = that.f_parent;
		f_isencrypt = that.f_isencrypt;
		f_base64display = that.f_base64display;
		f_attribute = that.f_attribute;
		f_issharing = that.f_issharing;
		f_computerseq = that.f_computerseq;
		f_isgroupaware = that.f_isgroupaware;
	}

	public String getToken() {
		return f_token;
	}
	public String getScrip() {
		return f_scrip;
	}
	public String getUserid() {
		return f_userid;
	}
	public Long getParent() {
		return f_parent;
	}
	public boolean getIsencrypt() {
		return f_isencrypt;
	}
	public String getBase64display() {
		return f_base64display;
	}
	public String getAttribute() {
		return f_attribute;
	}
	public boolean getIssharing() {
		return f_issharing;
	}
	public String getComputerseq() {
		return f_computerseq;
	}
	public boolean getIsgroupaware() {
		return f_isgroupaware;
	}
	
	public void setToken(String a_token) {
		f_token = a_token;
        }
	public void setScrip(String a_scrip) {
		f_scrip = a_scrip;
        }
	public void setUserid(String a_userid) {
		f_userid = a_userid;
        }
	public void setParent(Long a_parent) {
		f_parent = a_parent;
        }
	public void setIsencrypt(boolean a_isencrypt) {
		f_isencrypt = a_isencrypt;
        }
	public void setBase64display(String a_base64display) {
		f_base64display = a_base64display;
        }
	public void setAttribute(String a_attribute) {
		f_attribute = a_attribute;
        }
	public void setIssharing(boolean a_issharing) {
		f_issharing = a_issharing;
        }
	public void setComputerseq(String a_computerseq) {
		f_computerseq = a_computerseq;
        }
	public void setIsgroupaware(boolean a_isgroupaware) {
		f_isgroupaware = a_isgroupaware;
        }
        
        /**
         * Fills the four session fields from the Token, with getUser feeding userid. Earlier
         * values of those four are overwritten, and the other six fields are left as they were.
         */
        public void loadToken(Token sgtoken){
            this.setToken(sgtoken.getToken());
            this.setScrip(sgtoken.getScrip());
            this.setUserid(sgtoken.getUser());
            this.setComputerseq(sgtoken.getComputerseq());
        }

	/**
	 * Lists every field in declaration order, token and scrip included.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder("FolderCreateRequest=>");
		sb.append(" token:").append( f_token);
		sb.append(" scrip:").append( f_scrip);
		sb.append(" userid:").append( f_userid);
		sb.append(" parent:").append( f_parent);
		sb.append(" isencrypt:").append( f_isencrypt);
		sb.append(" base64display:").append( f_base64display);
		sb.append(" attribute:").append( f_attribute);
		sb.append(" issharing:").append( f_issharing);
		sb.append(" computerseq:").append( f_computerseq);
		sb.append(" isgroupaware:").append( f_isgroupaware);
		return sb.toString();
	}

	private String f_token=null;
	private String f_scrip=null;
	private String f_userid=null;
	private Long f_parent=null;
	private boolean f_isencrypt=false;
	private String f_base64display=null;
	private String f_attribute=null;
	private boolean f_issharing=false;
	private String f_computerseq=null;
	private boolean f_isgroupaware=false;
}
