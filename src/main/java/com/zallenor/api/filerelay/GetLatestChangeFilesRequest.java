/*
 * Holds the parameters of a request for recently changed files: token, user id, a top count, a
 * target root and a sort direction. The no-argument constructor keeps the field defaults. The
 * five-argument constructor replaces all of them, so top and sortdirection must be passed
 * explicitly there. The copy constructor copies every field, and toString lists them with labels.
 */
package com.zallenor.api.filerelay;

public class GetLatestChangeFilesRequest {
    private String f_token=null;
    private String f_userid=null;
    /**
     * The defaults of 10 for top and 1 for sortdirection apply only through the no-argument
     * constructor. The setters and the other constructors overwrite them, and no range check is
     * made.
     */
    private int f_top=10;
    private String f_targetroot=null;
    private int f_sortdirection=1;
    public GetLatestChangeFilesRequest() {
    }
   	public GetLatestChangeFilesRequest(String a_token, String a_userid, int a_top, String a_targetroot, int a_sortdirection) {
        		this.f_token = a_token;
        		this.f_userid = a_userid;
        		this.f_top = a_top;
        		this.f_targetroot = a_targetroot;
        		this.f_sortdirection = a_sortdirection;
      	}
    public GetLatestChangeFilesRequest(GetLatestChangeFilesRequest that) {
        	this.f_token = that.f_token;
        	this.f_userid = that.f_userid;
        	this.f_top = that.f_top;
        	this.f_targetroot = that.f_targetroot;
        	this.f_sortdirection = that.f_sortdirection;
      	}
    public String getToken() {
         return this.f_token;
   	}
    public String getUserid() {
         return this.f_userid;
   	}
    public int getTop() {
         return this.f_top;
   	}
    public String getTargetroot() {
         return this.f_targetroot;
   	}
    public int getSortdirection() {
         return this.f_sortdirection;
   	}
    public void setToken(String a_token) {
         this.f_token = a_token;
   	}
    public void setUserid(String a_userid) {
         this.f_userid = a_userid;
   	}
    public void setTop(int a_top) {
         this.f_top = a_top;
   	}
    public void setTargetroot(String a_targetroot) {
         this.f_targetroot = a_targetroot;
   	}
    public void setSortdirection(int a_sortdirection) {
         this.f_sortdirection = a_sortdirection;
   	}
      @Override
      public String toString() {
          StringBuilder sb = new StringBuilder("GetLatestChangeFilesRequest=>");
          	sb.append( " token:" ).append(this.f_token);
          	sb.append( " userid:" ).append(this.f_userid);
          	sb.append( " top:" ).append(this.f_top);
          	sb.append( " targetroot:" ).append(this.f_targetroot);
          	sb.append( " sortdirection:" ).append(this.f_sortdirection);
          return sb.toString();
      }
}
