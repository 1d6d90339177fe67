/*
 * Holds the fields of an unshare request: the share request's fields without the parent value,
 * with ints defaulting to 0 and references to null. OeolaUnShareitRequestStaxUtil serializes it
 * and leaves out any reference field that is null.
 */
package com.zallenor.api.filerelay;

public class OeolaUnShareitRequest  {
     /**
      * Always serialized, so 0 and an unset area look the same on the wire.
      */
     private int f_areaid = 0;
     private String f_userid = null;
     private int f_isfolder = 0; // 是否为文件夹
     private Long f_ffid = null;
     private String f_passwd = null; // 分享文件夹的访问密码

    public OeolaUnShareitRequest(){

    }

    public OeolaUnShareitRequest(int a_areaid,String a_userid,int a_isfolder,Long a_ffid,String a_passwd) {
		f_areaid = a_areaid;
        f_userid = a_userid;
        f_isfolder = a_isfolder;
        f_ffid = a_ffid;
        f_passwd = a_passwd;        
    }

	/**
	 * Copies every field by plain assignment; passing null throws NullPointerException.
	 */
	public OeolaUnShareitRequest(OeolaUnShareitRequest that) {
		f_areaid = that.f_areaid;
        f_userid = that.f_userid;
        f_isfolder = that.f_isfolder;
        f_ffid = that.f_ffid;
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

    public void setPasswd(String a_passwd) {
       f_passwd = a_passwd;
    }


    /**
     * Lists all five fields on one line in declaration order, with null fields shown as the text
     * null.
     */
    @Override
    public String toString(){
        StringBuilder sb = new StringBuilder("OeolaUnShareitRequest=>");

            sb.append(" areaid:").append(f_areaid);
            sb.append(" userid:").append(f_userid);
            sb.append(" isfolder:").append(f_isfolder);
            sb.append(" ffid:").append(f_ffid);
            sb.append(" passwd:").append(f_passwd);
        return sb.toString();
    }
}
