/*
 * Holds the user id of an isvenderexist request, with a copy constructor and a toString such as
 * "IsVenderExistRequest=> userid:u1".
 */
package com.zallenor.api.projectspace;

public class IsVenderExistRequest
{

    /**
     * Null unless set. A null id is omitted from the written XML.
     */
    private String f_userid   =   null;

    public IsVenderExistRequest()  {        }

    public IsVenderExistRequest(String a_userid)
    {
        f_userid = a_userid;
    }

    /**
     * Passing a null that throws NullPointerException.
     */
    public IsVenderExistRequest(IsVenderExistRequest that)
    {
        f_userid = that.f_userid;
    }


    public String   getUserid()   {         return f_userid;      }
    public void     setUserid(String v)  {         f_userid = v;  }
    
    @Override
    public String toString()
    {
                StringBuilder sb = new StringBuilder("IsVenderExistRequest=>");
                sb.append(" userid:").append(f_userid);
                return sb.toString();
    }

}
