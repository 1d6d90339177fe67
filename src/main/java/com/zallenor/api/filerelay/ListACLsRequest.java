/*
 * Holds the four string parameters of a list-ACLs request, token, userid, clientset and
 * authorities, in a mutable bean that is filled through its constructors or setters and read and
 * built by ListACLsRequestStaxUtil.
 */
package com.zallenor.api.filerelay;

public class ListACLsRequest
{
   private String f_token = null;
   private String f_userid = null;
   private String f_clientset = null;
   private String f_authorities = null;

   public ListACLsRequest()
   {
   }

   public ListACLsRequest( String a_token, String a_userid, String a_clientset, String a_authorities)
   {
      f_token = a_token;
      f_userid = a_userid;
      f_clientset = a_clientset;
      f_authorities = a_authorities;
   }

   /**
    * Copies field by field, so the copy and the original hold the same String references; since
    * String is immutable, a later setter call on one does not change the other.
    */
   public ListACLsRequest( ListACLsRequest that)
   {
      f_token = that.f_token;
      f_userid = that.f_userid;
      f_clientset = that.f_clientset;
      f_authorities = that.f_authorities;
   }

   public String getToken()
   {
      return f_token;
   }

   public String getUserid()
   {
      return f_userid;
   }

   public String getClientset()
   {
      return f_clientset;
   }

   public String getAuthorities()
   {
      return f_authorities;
   }

   public void setToken( String a_token)
   {
      f_token = a_token;
   }

   public void setUserid( String a_userid)
   {
      f_userid = a_userid;
   }

   public void setClientset( String a_clientset)
   {
      f_clientset = a_clientset;
   }

   public void setAuthorities( String a_authorities)
   {
      f_authorities = a_authorities;
   }

   /**
    * A null field prints as the word null, because StringBuilder.append does that for a null
    * String.
    */
   public String toString()
   {
      StringBuilder sb = new StringBuilder( "ListACLsRequest=>");
      sb.append(" token:").append( f_token);
      sb.append(" userid:").append( f_userid);
      sb.append(" clientset:").append( f_clientset);
      sb.append(" authorities:").append( f_authorities);
      return sb.toString();
   }

}
