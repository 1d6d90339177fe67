/*
 * Holds the result of a file copy: a numeric status, a scrip string, and lists of file ids and
 * failed ids, with getters, setters and a readable toString. updateToken passes the scrip on to a
 * service gateway Token.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

import java.util.ArrayList;

public class FileCopyResponse {

    private int f_status = 0;
    private String f_scrip = null;
    /**
     * These lists stay null unless set, whereas the response reader always supplies lists, which
     * may be empty.
     */
    private ArrayList<String> f_fileid = null;
    private ArrayList<String> f_failid = null;

    //-----------------------------------------------------------------------//

    public FileCopyResponse() {
    }

    public FileCopyResponse( int a_status,
                             String a_scrip,
                             ArrayList<String> a_fileid,
                             ArrayList<String> a_failid ) {
        f_status = a_status;
        f_scrip = a_scrip;
        f_fileid = a_fileid;
        f_failid = a_failid;
    }

    /**
     * Copies field by field, so the new response shares the same two ArrayList objects with that.
     * Adding an id through one response is therefore seen through the other.
     */
    public FileCopyResponse( FileCopyResponse that ) {
        f_status = that.f_status;
        f_scrip = that.f_scrip;
        f_fileid = that.f_fileid;
        f_failid = that.f_failid;
    }

    //-----------------------------------------------------------------------//
    // Attributes Reader Section
    //-----------------------------------------------------------------------//

    public int getStatus() {
        return f_status;
    }

    public String getScrip() {
        return f_scrip;
    }

    public ArrayList<String> getFileid() {
        return f_fileid;
    }

    public ArrayList<String> getFailid() {
        return f_failid;
    }

    //-----------------------------------------------------------------------//
    // Attributes Writer Section
    //-----------------------------------------------------------------------//

    public void setStatus( int a_status ) {
        f_status = a_status;
    }

    public void setScrip( String a_scrip ) {
        f_scrip = a_scrip;
    }

    public void setFileid( ArrayList<String> a_fileid ) {
        f_fileid = a_fileid;
    }

    public void setFailid( ArrayList<String> a_failid ) {
        f_failid = a_failid;
    }

    //-----------------------------------------------------------------------//
    // Generic Object Methods Section
    //-----------------------------------------------------------------------//

    public void updateToken( Token sgtoken ) {
        // Passes the current scrip, null included, to the token's setScrip. A null sgtoken causes
        // a NullPointerException.
        sgtoken.setScrip( getScrip() );
    }

    @Override
    public String toString() {
        // Null fields print as the word null and lists print in ArrayList form, e.g. " status:0
        // scrip:null fileid:[a, b] failid:[]".
        StringBuilder sb = new StringBuilder( "FileCopyResponse=>" );
        sb.append( " status:" ).append( f_status );
        sb.append( " scrip:" ).append( f_scrip );
        sb.append( " fileid:" ).append( f_fileid );
        sb.append( " failid:" ).append( f_failid );
        return sb.toString();
    }

}
