/*
 * Holds the fields of a set-share-entry request: a token, scrip, user id, numeric entry type and
 * entry id, with getters, setters, a copy constructor and a one-line text form. loadToken fills
 * the token, scrip and user id from a service-gateway Token, and leaves the entry type and entry
 * id to the setters.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

public class SetShareEntryRequest {

    private String 	f_token = null;
    /**
     * Default scrip for a request built with the no-argument constructor; the five-argument
     * constructor replaces it, even with null.
     */
    private String 	f_scrip = "system.new";
    private String 	f_userid = null;
    private int 	f_entrytype = 0;
    private String 	f_entryid = null;

    public SetShareEntryRequest() {
    }

    public SetShareEntryRequest(	String 	a_token,
                                    String 	a_scrip,
                                    String 	a_userid,
                                    int 	a_entrytype,
                                    String 	a_entryid) {
        f_token = a_token;
        f_scrip = a_scrip;
        f_userid = a_userid;
        f_entrytype = a_entrytype;
        f_entryid = a_entryid;
    }

    /**
     * Copies each field from that. The string fields are immutable, so the copy and the original
     * share no changeable state.
     */
    public SetShareEntryRequest(SetShareEntryRequest that) {
        this.f_token = that.f_token;
        this.f_scrip = that.f_scrip;
        this.f_userid = that.f_userid;
        this.f_entrytype = that.f_entrytype;
        this.f_entryid = that.f_entryid;
    }

       public 	String  	getToken() {
        return f_token;
    }
       public 	String  	getScrip() {
        return f_scrip;
    }
       public 	String  	getUserid() {
        return f_userid;
    }
       public 	int 		getEntrytype() {
        return f_entrytype;
    }
       public 	String  	getEntryid() {
        return f_entryid;
    }
   
      public void setToken(String a_token){ 
        this.f_token = a_token;
    } 
      public void setScrip(String a_scrip){ 
        this.f_scrip = a_scrip;
    } 
      public void setUserid(String a_userid){ 
        this.f_userid = a_userid;
    } 
      public void setEntrytype(int a_entrytype){ 
        this.f_entrytype = a_entrytype;
    } 
      public void setEntryid(String a_entryid){ 
        this.f_entryid = a_entryid;
    } 
   
    
    /**
     * Copies three values from the Token, taking the user id from Token.getUser. Call it before
     * sending so the request carries the token's values; a null Token throws NullPointerException
     * at the first getter.
     */
    public void loadToken(Token sgtoken){
        	setToken(sgtoken.getToken());
    
        
        
        	setScrip(sgtoken.getScrip());
    
        
        
        	setUserid(sgtoken.getUser());
    
            
        
    }  

    /**
     * A request built with no arguments prints as "SetShareEntryRequest=> token:null
     * scrip:system.new userid:null entrytype:0 entryid:null".
     */
    public String toString(){
        StringBuilder sb = new StringBuilder("SetShareEntryRequest=>");
        sb.append(" token:").append(f_token) ;
        sb.append(" scrip:").append(f_scrip) ;
        sb.append(" userid:").append(f_userid) ;
        sb.append(" entrytype:").append(f_entrytype) ;
        sb.append(" entryid:").append(f_entryid) ;
        return sb.toString();
    }
    

}
