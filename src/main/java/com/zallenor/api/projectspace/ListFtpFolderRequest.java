/*
 * Holds one user id for a list-ftp-folder request, null until set, with a copy constructor and a
 * toString such as "ListFtpFolderRequest=> userid:u1".
 */
package com.zallenor.api.projectspace;

public class ListFtpFolderRequest
{

    private String f_userid   =   null;

    public ListFtpFolderRequest()  {        }

    public ListFtpFolderRequest(String a_userid)
    {
        f_userid = a_userid;
    }

    /**
     * Copies the id from that. Passing null throws NullPointerException.
     */
    public ListFtpFolderRequest(ListFtpFolderRequest that)
    {
        f_userid = that.f_userid;
    }


    public String   getUserid()   {         return f_userid;      }
    public void     setUserid(String v)  {         f_userid = v;  }
    
    @Override
    public String toString()
    {
                // A null id is appended as the text "null".
                StringBuilder sb = new StringBuilder("ListFtpFolderRequest=>");
                sb.append(" userid:").append(f_userid);
                return sb.toString();
    }

}
