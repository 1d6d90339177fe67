/*
 * Holds the reply to a personal system folder lookup: a status, a scrip string and a folder id,
 * which default to 0, null and -999L. It can be built empty, from all three values, or copied from
 * another instance, and updateToken pushes its scrip onto a gateway Token.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

public class GetPersonalSystemFolderResponse {
    private int f_status = 0;
    private String f_scrip = null;
    /**
     * Same -999L default the response reader uses when no folderid element is present.
     */
    private long f_folderid = -999L;

    public GetPersonalSystemFolderResponse() {
    }

    public GetPersonalSystemFolderResponse( 
        int a_status ,
        String a_scrip ,
        long a_folderid 
     ) {
        this.f_status = a_status;
        this.f_scrip = a_scrip;
        this.f_folderid = a_folderid;
    }

    public GetPersonalSystemFolderResponse(GetPersonalSystemFolderResponse that) {
        this.f_status = that.f_status;
        this.f_scrip = that.f_scrip;
        this.f_folderid = that.f_folderid;
    }

    public int getStatus() {
        return this.f_status;
    }
    public String getScrip() {
        return this.f_scrip;
    }
    public long getFolderid() {
        return this.f_folderid;
    }

    public void setStatus(int a_status) {
        this.f_status = a_status;
    }
    public void setScrip(String a_scrip) {
        this.f_scrip = a_scrip;
    }
    public void setFolderid(long a_folderid) {
        this.f_folderid = a_folderid;
    }
    
    /**
     * Passes the scrip unchanged, null included; sgtoken must be non-null or this throws
     * NullPointerException.
     */
    public void updateToken(Token sgtoken){
        sgtoken.setScrip(getScrip());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("GetPersonalSystemFolderResponse=>");
        sb.append(" status:").append(
                this.f_status
        );
        sb.append(" scrip:").append(
                this.f_scrip
        );
        sb.append(" folderid:").append(
                this.f_folderid
        );
        return sb.toString();
    }
}
