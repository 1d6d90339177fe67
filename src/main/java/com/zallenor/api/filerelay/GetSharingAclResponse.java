/*
 * Holds a sharing ACL reply: an integer status, a scrip string and a list of contact strings, with
 * getters, setters and a toString for logging.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

import java.util.LinkedList;

public class GetSharingAclResponse
{
    private int f_status = 0;
    private String f_scrip = null;
    private LinkedList<String> f_contact = null;

    public GetSharingAclResponse()
    {
    }

    public GetSharingAclResponse(int a_status, String a_scrip, LinkedList<String> a_contact)
    {
        f_status = a_status;
        f_scrip = a_scrip;
        f_contact = a_contact;
    }

    /**
     * Copies field by field, so the copy shares the same contact list object as the original, and
     * changes through one show in the other.
     */
    public GetSharingAclResponse(GetSharingAclResponse that)
    {
        this.f_status = that.f_status;
        this.f_scrip = that.f_scrip;
        this.f_contact = that.f_contact;
    }

    public int getStatus()
    {
        return f_status;
    }

    public String getScrip()
    {
        return f_scrip;
    }

    public LinkedList<String> getContact()
    {
        return f_contact;
    }

    public void setStatus(int a_status)
    {
        f_status = a_status;
    }

    public void setScrip(String a_scrip)
    {
        f_scrip = a_scrip;
    }

    public void setContact(LinkedList<String> a_contact)
    {
        f_contact = a_contact;
    }

    /**
     * Passes this reply's scrip to the token's setScrip, even when it is null; status and contacts
     * are not carried over.
     */
    public void updateToken( Token sgtoken )
    {
        sgtoken.setScrip( getScrip() );
    }

    public String toString()
    {
        StringBuilder sb = new StringBuilder();

        sb.append( "GetSharingAclResponse=>" );
        sb.append( " status:").append( f_status );
        sb.append( " scrip:").append( f_scrip );
        sb.append( " contact:").append( f_contact );

        return sb.toString();
    }
}
