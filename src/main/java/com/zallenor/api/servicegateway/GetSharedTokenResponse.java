/*
 * Mutable holder for a token reply: an int status plus ten optional strings, namely the token, the
 * user id and eight relay or server values. The int status defaults to 0 and the strings default
 * to null. Its only behavior is a full constructor, a copy constructor, getters, setters and
 * toString. Nothing checks a value or links one field to another, so any field can be left null on
 * its own.
 */
package com.zallenor.api.servicegateway;

public class GetSharedTokenResponse {
    
     /**
      * An int cannot be null, so a status that was never set reads as 0 and cannot be told apart
      * from an explicit 0.
      */
     private int f_status = 0;
     /**
      * Each string field uses null to mean absent. The XML writers in
      * GetSharedTokenResponseStaxUtil skip null fields, so their elements do not appear in the
      * output.
      */
     private String f_token =   null;
     private String f_userid =   null;
     private String f_inforelay =   null;
     private String f_filerelay =   null;
     private String f_rssrelay =   null;
     private String f_contentrelay =   null;
     private String f_webrelay =   null;
     private String f_mediarelay =   null;
     private String f_searchserver =   null;
     private String f_jobrelay =   null;

    
    /**
     * Leaves every field at its default: status 0 and all strings null.
     */
    public GetSharedTokenResponse(){}

    /**
     * The arguments follow the field order. All ten after status are Strings, so passing two of
     * them in swapped positions still compiles and just stores the values in the wrong fields.
     * Callers such as GetSharedTokenResponseStaxUtil.readFromXMLEvent must keep exactly this
     * order.
     */
    public GetSharedTokenResponse(int a_status, String a_token, String a_userid, String a_inforelay, String a_filerelay, String a_rssrelay,
                String a_contentrelay, String a_webrelay, String a_mediarelay, String a_searchserver, String a_jobrelay){
        f_status=a_status;
        f_token =  a_token;
        f_userid =  a_userid;
        f_inforelay =  a_inforelay;
        f_filerelay =  a_filerelay;
        f_rssrelay =  a_rssrelay;
        f_contentrelay =  a_contentrelay;
        f_webrelay =  a_webrelay;
        f_mediarelay =  a_mediarelay;
        f_searchserver =  a_searchserver;
        f_jobrelay =  a_jobrelay;

    }
    
    /**
     * Copies every field one by one. Strings are immutable, so afterwards no change through the
     * copy's setters can affect that, and no change through that's setters can affect the copy.
     */
    public GetSharedTokenResponse(GetSharedTokenResponse that){
        f_status=that.f_status;
        f_token = that.f_token;
        f_userid = that.f_userid;
        f_inforelay = that.f_inforelay;
        f_filerelay = that.f_filerelay;
        f_rssrelay = that.f_rssrelay;
        f_contentrelay = that.f_contentrelay;
        f_webrelay = that.f_webrelay;
        f_mediarelay = that.f_mediarelay;
        f_searchserver = that.f_searchserver;
        f_jobrelay = that.f_jobrelay;

    }

   public int getStatus(){
        return f_status;
   }

   public String getToken(){
        return f_token;
   }

   public String getUserid(){
        return f_userid;
   }

   public String getInforelay(){
        return f_inforelay;
   }

   public String getFilerelay(){
        return f_filerelay;
   }

   public String getRssrelay(){
        return f_rssrelay;
   }

   public String getContentrelay(){
        return f_contentrelay;
   }

   public String getWebrelay(){
        return f_webrelay;
   }

   public String getMediarelay(){
        return f_mediarelay;
   }

   public String getSearchserver(){
        return f_searchserver;
   }

   public String getJobrelay(){
        return f_jobrelay;
   }

   public void setStatus(int a_status){
        f_status=a_status;
   }

   public void setToken(String a_token){
        f_token=a_token;
   }

   public void setUserid(String a_userid){
        f_userid=a_userid;
   }

   public void setInforelay(String a_inforelay){
        f_inforelay=a_inforelay;
   }

   public void setFilerelay(String a_filerelay){
        f_filerelay=a_filerelay;
   }

   public void setRssrelay(String a_rssrelay){
        f_rssrelay=a_rssrelay;
   }

   public void setContentrelay(String a_contentrelay){
        f_contentrelay=a_contentrelay;
   }

   public void setWebrelay(String a_webrelay){
        f_webrelay=a_webrelay;
   }

   public void setMediarelay(String a_mediarelay){
        f_mediarelay=a_mediarelay;
   }

   public void setSearchserver(String a_searchserver){
        f_searchserver=a_searchserver;
   }

   public void setJobrelay(String a_jobrelay){
        f_jobrelay=a_jobrelay;
   }

    /**
     * Prints every field in declaration order, each after a label, and a null field shows as the
     * text null. For example, a default object prints status:0 followed by null for each of the
     * ten strings.
     */
    public String toString(){
        final StringBuilder sb=new StringBuilder("GetSharedTokenResponse=>");
        sb.append(" status:").append(f_status);
        sb.append(" token:").append(f_token);
        sb.append(" userid:").append(f_userid);
        sb.append(" inforelay:").append(f_inforelay);
        sb.append(" filerelay:").append(f_filerelay);
        sb.append(" rssrelay:").append(f_rssrelay);
        sb.append(" contentrelay:").append(f_contentrelay);
        sb.append(" webrelay:").append(f_webrelay);
        sb.append(" mediarelay:").append(f_mediarelay);
        sb.append(" searchserver:").append(f_searchserver);
        sb.append(" jobrelay:").append(f_jobrelay);
        return sb.toString();
    }

}
