/*
 * Holds a getallchangeseq reply: a status code, a scrip, a log message, a sync interval and a list
 * of SyncFolderBase entries. Values come in through the full constructor or setters and go out
 * through getters. updateToken passes the scrip back into a Token, and toString renders every
 * field for logging.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

import java.util.ArrayList;

public class GetallchangeseqResponse
{
    /**
     * With the no-argument constructor, both int fields start at 0 and the string and list fields
     * at null.
     */
    private int f_status = 0;
    private String f_scrip = null;
    private String f_logmessage = null;
    private int f_syncinterval = 0;
    private ArrayList<SyncFolderBase> f_syncfolder = null;

    public GetallchangeseqResponse()
    {
    }

    public GetallchangeseqResponse(int a_status, String a_scrip, String a_logmessage, int a_syncinterval, ArrayList<SyncFolderBase> a_syncfolder)
    {
        f_status = a_status;
        f_scrip = a_scrip;
        f_logmessage = a_logmessage;
        f_syncinterval = a_syncinterval;
        f_syncfolder = a_syncfolder;
    }

    /**
     * Copies field by field, so the copy and the original share the same syncfolder list.
     */
    public GetallchangeseqResponse(GetallchangeseqResponse that)
    {
        this.f_status = that.f_status;
        this.f_scrip = that.f_scrip;
        this.f_logmessage = that.f_logmessage;
        this.f_syncinterval = that.f_syncinterval;
        this.f_syncfolder = that.f_syncfolder;
    }

    public int getStatus()
    {
        return f_status;
    }

    public String getScrip()
    {
        return f_scrip;
    }

    public String getLogmessage()
    {
        return f_logmessage;
    }

    public int getSyncinterval()
    {
        return f_syncinterval;
    }

    public ArrayList<SyncFolderBase> getSyncfolder()
    {
        return f_syncfolder;
    }

    public void setStatus(int a_status)
    {
        f_status = a_status;
    }

    public void setScrip(String a_scrip)
    {
        f_scrip = a_scrip;
    }

    public void setLogmessage(String a_logmessage)
    {
        f_logmessage = a_logmessage;
    }

    public void setSyncinterval(int a_syncinterval)
    {
        f_syncinterval = a_syncinterval;
    }

    public void setSyncfolder(ArrayList<SyncFolderBase> a_syncfolder)
    {
        f_syncfolder = a_syncfolder;
    }

    /**
     * Passes only the scrip to the token; status, log message, interval and folders are not
     * carried over.
     */
    public void updateToken( Token sgtoken )
    {
        sgtoken.setScrip( getScrip() );
    }

    public String toString()
    {
        StringBuilder sb = new StringBuilder();

        sb.append( "GetallchangeseqResponse=>" );
        sb.append( " status:").append( f_status );
        sb.append( " scrip:").append( f_scrip );
        sb.append( " logmessage:").append( f_logmessage );
        sb.append( " syncinterval:").append( f_syncinterval );
        // ArrayList.toString prints each SyncFolderBase through its own toString, and a list that
        // was never set prints as "null".
        sb.append( " syncfolder:").append( f_syncfolder );

        return sb.toString();
    }
}
