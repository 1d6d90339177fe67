/*
 * Holds one login record as five nullable strings (client IP, proxy IP, sid, login time and
 * product name), stored as given with no validation or parsing.
 */
package com.zallenor.api.servicegateway;

public class LoginHistory {
   private String f_clientip = null; 
   private String f_proxyip = null; 
   private String f_sid = null; 
   private String f_logintime = null; 
   private String f_productname = null; 

   public LoginHistory() {
   }

   /**
    * Nulls are allowed, and LoginHistoryStaxUtil passes null for any element missing from the XML.
    */
   public LoginHistory(
        String a_clientip, 
        String a_proxyip, 
        String a_sid, 
        String a_logintime, 
        String a_productname 
   ) {
        f_clientip = a_clientip; 
        f_proxyip = a_proxyip; 
        f_sid = a_sid; 
        f_logintime = a_logintime; 
        f_productname = a_productname; 
   }

   /**
    * All fields are immutable Strings, so the copy shares no mutable state with that. A null
    * argument throws NullPointerException.
    */
   public LoginHistory(LoginHistory that) {
        f_clientip = that.f_clientip; 
        f_proxyip = that.f_proxyip; 
        f_sid = that.f_sid; 
        f_logintime = that.f_logintime; 
        f_productname = that.f_productname; 
   }

    /*GETTER AND SETTER FUNCTIONS*/

   public String getClientip() {
        return f_clientip;
   }

   public String getProxyip() {
        return f_proxyip;
   }

   public String getSid() {
        return f_sid;
   }

   public String getLogintime() {
        return f_logintime;
   }

   public String getProductname() {
        return f_productname;
   }

   public void setClientip(String a_clientip) {
        f_clientip = a_clientip;
   }

   public void setProxyip(String a_proxyip) {
        f_proxyip = a_proxyip;
   }

   public void setSid(String a_sid) {
        f_sid = a_sid;
   }

   public void setLogintime(String a_logintime) {
        f_logintime = a_logintime;
   }

   public void setProductname(String a_productname) {
        f_productname = a_productname;
   }

   /**
    * Null fields print as the text null, e.g. " sid:null".
    */
   public String toString() {
        StringBuilder sb = new StringBuilder("LoginHistory=>");
        
        sb.append(" clientip:").append(f_clientip);
        sb.append(" proxyip:").append(f_proxyip);
        sb.append(" sid:").append(f_sid);
        sb.append(" logintime:").append(f_logintime);
        sb.append(" productname:").append(f_productname);
        
        return sb.toString();
   }
}
