/*
 * Holds the single raw folder name of an isfoldershared request, with a copy constructor and a
 * toString such as "IsFolderSharedRequest=> rawfoldername:docs".
 */
package com.zallenor.api.projectspace;

public class IsFolderSharedRequest
{

    /**
     * Null unless set. A null value is left out of the written XML and prints as "null" in
     * toString.
     */
    private String f_rawfoldername   =   null;

    public IsFolderSharedRequest()  {        }

    public IsFolderSharedRequest(String a_rawfoldername)
    {
        f_rawfoldername = a_rawfoldername;
    }

    /**
     * Passing a null that throws NullPointerException.
     */
    public IsFolderSharedRequest(IsFolderSharedRequest that)
    {
        f_rawfoldername = that.f_rawfoldername;
    }


    public String   getRawfoldername()   {         return f_rawfoldername;      }
    public void     setRawfoldername(String v)  {         f_rawfoldername = v;  }
    
    @Override
    public String toString()
    {
                StringBuilder sb = new StringBuilder("IsFolderSharedRequest=>");
                sb.append(" rawfoldername:").append(f_rawfoldername);
                return sb.toString();
    }

}
