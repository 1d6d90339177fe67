/*
 * Holds the arguments of a shared folder ACL request: session token, scrip, user id and folder id.
 * loadToken fills the first three from a service gateway Token, and
 * GetSharedFolderACLRequestStaxUtil converts the request to and from XML.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

public class GetSharedFolderACLRequest {
   private String token;
   private String scrip;
   private String userid;
   private Long folder;

   public GetSharedFolderACLRequest()
   {
     // The default scrip "system.new" matches the default the XML reader uses when no scrip
     // element is present; folder stays null until set.
     this.token = null;
     this.scrip = "system.new";

     this.userid = null;
     this.folder = null;
   }
   /**
    * Takes a primitive folder id and boxes it, so this constructor never leaves folder null.
    */
   public GetSharedFolderACLRequest(String token, String scrip, String userid, long folder) {
     this.token = token;
     this.scrip = scrip;
     this.userid = userid;
     this.folder = Long.valueOf(folder);
   }
   public GetSharedFolderACLRequest(GetSharedFolderACLRequest that)
   {
     this.token = that.token;
     this.scrip = that.scrip;
     this.userid = that.userid;
     this.folder = that.folder;
   }

   public String getToken()
    {
     return this.token;
   }
   public String getScrip() {
     return this.scrip;
   }
   public String getUserid() {
     return this.userid;
   }
   public Long getFolder() {
     return this.folder;
   }

   public void setToken(String token) {
     this.token = token;
   }
   public void setScrip(String scrip) {
     this.scrip = scrip;
   }
   public void setUserid(String userid) {
     this.userid = userid;
   }
   public void setFolder(Long folder) {
     this.folder = folder;
   }
   /**
    * Copies the token's user into userid; a null sgtoken throws NullPointerException before any
    * field changes.
    */
   public void loadToken(Token sgtoken) {
     setToken(sgtoken.getToken());
     setScrip(sgtoken.getScrip());
     setUserid(sgtoken.getUser());
   }
   @Override
   public String toString() {
     final StringBuilder sb = new StringBuilder("GetSharingFolderACLRequest=>");
     sb.append(" token:").append(this.token);
     sb.append(" scrip:").append(this.scrip);
     sb.append(" userid:").append(this.userid);
     sb.append(" folder:").append(this.folder);
     return sb.toString();
   }
}
