/*
 * Holds the fields of a share request as a mutable bean: two int fields that default to 0 and four
 * reference fields that default to null. OeolaShareitRequestStaxUtil builds it through the
 * all-fields constructor and reads it back through the getters. The XML writers leave out any
 * reference field that is null.
 */
package com.zallenor.api.filerelay;

public class OeolaShareitRequest  {
     /**
      * The XML writers always include this field, and a missing element is read back as 0, so an
      * explicit 0 and an unset value look the same after a round trip.
      */
     private int f_areaid = 0;
     private String f_userid = null;
     private int f_isfolder = 0; // 是否为文件夹
     /**
      * Boxed so that null can mean absent; the writers skip the ffid element when this is null.
      */
     private Long f_ffid = null;
     private Long f_parent = null; // 父 ffid
     private String f_passwd = null; // 分享文件夹的访问密码

    public OeolaShareitRequest(){

    }

    public OeolaShareitRequest(int a_areaid,String a_userid,int a_isfolder,Long a_ffid,Long a_parent,String a_passwd) {
		f_areaid = a_areaid;
        f_userid = a_userid;
        f_isfolder = a_isfolder;
        f_ffid = a_ffid;
        f_parent = a_parent;
        f_passwd = a_passwd;        
    }

	/**
	 * Copies each field by plain assignment, so the copy shares the same String and Long objects
	 * as that. Passing null throws NullPointerException on the first field access.
	 */
	public OeolaShareitRequest(OeolaShareitRequest that) {
		f_areaid = that.f_areaid;
        f_userid = that.f_userid;
        f_isfolder = that.f_isfolder;
        f_ffid = that.f_ffid;
        f_parent = that.f_parent;
        f_passwd = that.f_passwd;        
	}

	public int getAreaid() {
       return f_areaid;
    }

    public String getUserid() {
       return f_userid;
    }

    public int getIsfolder() {
       return f_isfolder;
    }

    public Long getFfid() {
       return f_ffid;
    }

    public Long getParent() {
       return f_parent;
    }

    public String getPasswd() {
       return f_passwd;
    }

    public void setAreaid(int a_areaid) {
       f_areaid = a_areaid;
    }

    public void setUserid(String a_userid) {
       f_userid = a_userid;
    }

    public void setIsfolder(int a_isfolder) {
       f_isfolder = a_isfolder;
    }

    public void setFfid(Long a_ffid) {
       f_ffid = a_ffid;
    }

    public void setParent(Long a_parent) {
       f_parent = a_parent;
    }

    public void setPasswd(String a_passwd) {
       f_passwd = a_passwd;
    }


    /**
     * Builds one line such as "OeolaShareitRequest=> areaid:1 userid:u1 isfolder:0 ffid:null ...",
     * with null fields printed as the text null.
     */
    @Override
    public String toString(){
        StringBuilder sb = new StringBuilder("OeolaShareitRequest=>");

            sb.append(" areaid:").append(f_areaid);
            sb.append(" userid:").append(f_userid);
            sb.append(" isfolder:").append(f_isfolder);
            sb.append(" ffid:").append(f_ffid);
            sb.append(" parent:").append(f_parent);
            sb.append(" passwd:").append(f_passwd);
        return sb.toString();
    }
}
