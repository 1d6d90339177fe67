/*
 * Holds the two integers of an isfoldershared response, status and isshared, both 0 until set. It
 * also has a copy constructor and a toString such as "IsFolderSharedResponse=> status:0
 * isshared:1".
 */
package com.zallenor.api.projectspace;

public class IsFolderSharedResponse
{

    /**
     * Both fields are primitives, so both writers always emit them, a 0 included, unlike the
     * request's optional string.
     */
    private int f_status              =   0;
    private int f_isshared            =   0;

    public IsFolderSharedResponse()  {        }

    public IsFolderSharedResponse(int a_status,
                                    int a_isshared)
    {
        f_status = a_status;
        f_isshared = a_isshared;
    }

    /**
     * Passing a null that throws NullPointerException.
     */
    public IsFolderSharedResponse(IsFolderSharedResponse that)
    {
        f_status = that.f_status;
        f_isshared = that.f_isshared;
    }


    public int      getStatus()   {         return f_status;      }
    public int      getIsshared() {         return f_isshared;    }
    public void     setStatus(int v)  {         f_status = v;  }
    public void     setIsshared(int v){         f_isshared = v;}
    
    @Override
    public String toString()
    {
                StringBuilder sb = new StringBuilder("IsFolderSharedResponse=>");
                sb.append(" status:").append(f_status);
                sb.append(" isshared:").append(f_isshared);
                return sb.toString();
    }

}
