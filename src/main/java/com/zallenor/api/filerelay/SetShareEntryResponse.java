/*
 * Holds the reply to a set-share-entry call, a numeric status and a scrip, with getters, setters
 * and a copy constructor. updateToken writes the returned scrip back into a service-gateway Token;
 * SetShareEntryRequest.loadToken does the reverse and reads the scrip from one.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

public class SetShareEntryResponse {

    private int f_status = 0;
    private String f_scrip = null;

    public SetShareEntryResponse() {
    }

    public SetShareEntryResponse(	int 	a_status,
                                    String 	a_scrip) {
        f_status = a_status;
        f_scrip = a_scrip;
    }

    public SetShareEntryResponse(SetShareEntryResponse that) {
        this.f_status = that.f_status;
        this.f_scrip = that.f_scrip;
    }

       public 	int 	getStatus() {
        return f_status;
    }
       public 	String  	getScrip() {
        return f_scrip;
    }
   
      public void setStatus(int a_status){ 
        this.f_status = a_status;
    } 
      public void setScrip(String a_scrip){ 
        this.f_scrip = a_scrip;
    } 
   
    
    /**
     * Only the scrip is copied, even when null; the status is not stored in the token.
     */
    public void updateToken(Token sgtoken){
    
        
        
        	sgtoken.setScrip(getScrip());   
    
            
        
    }  

    public String toString(){
        StringBuilder sb = new StringBuilder("SetShareEntryResponse=>");
        sb.append(" status:").append(f_status) ;
        sb.append(" scrip:").append(f_scrip) ;
        return sb.toString();
    }
    


}
