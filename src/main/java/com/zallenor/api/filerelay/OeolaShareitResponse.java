/*
 * Carries the result of a share call: a share code, an int status that defaults to 0 and an
 * ifpasswd string. All three can be read and set, and the copy constructor copies them field by
 * field.
 */
package com.zallenor.api.filerelay;

public class OeolaShareitResponse  {
     private String f_sharecode = null; // 分享文件的code
     /**
      * Primitive, so a response read without a status element reports 0.
      */
     private int f_status = 0;
     private String f_ifpasswd = null;
    public OeolaShareitResponse(){

    }

    public OeolaShareitResponse(String a_sharecode,int a_status,String a_ifpasswd) {
		f_sharecode = a_sharecode;
        f_status = a_status;
        f_ifpasswd = a_ifpasswd;        
    }

	public OeolaShareitResponse(OeolaShareitResponse that) {
		f_sharecode = that.f_sharecode;
        f_status = that.f_status;
        f_ifpasswd = that.f_ifpasswd;        
	}

	public String getSharecode() {
       return f_sharecode;
    }

    public int getStatus() {
       return f_status;
    }

    public String getIfpasswd() {
       return f_ifpasswd;
    }

    public void setSharecode(String a_sharecode) {
       f_sharecode = a_sharecode;
    }

    public void setStatus(int a_status) {
       f_status = a_status;
    }

    public void setIfpasswd(String a_ifpasswd) {
       f_ifpasswd = a_ifpasswd;
    }


    /**
     * Null fields print as the word null, e.g. "OeolaShareitResponse=> sharecode:null status:0
     * ifpasswd:null".
     */
    @Override
    public String toString(){
        StringBuilder sb = new StringBuilder("OeolaShareitResponse=>");

            sb.append(" sharecode:").append(f_sharecode);
            sb.append(" status:").append(f_status);
            sb.append(" ifpasswd:").append(f_ifpasswd);
        return sb.toString();
    }
}
