/*
 * Holds the two integers of an isvenderexist response, status and isexist, both 0 until set. It
 * also has a copy constructor and a toString such as "IsVenderExistResponse=> status:0 isexist:1".
 */
package com.zallenor.api.projectspace;

public class IsVenderExistResponse
{

    /**
     * Being primitives, both fields are always written to XML, even at 0.
     */
    private int f_status              =   0;
    private int f_isexist             =   0;

    public IsVenderExistResponse()  {        }

    public IsVenderExistResponse(int a_status,
                                    int a_isexist)
    {
        f_status = a_status;
        f_isexist = a_isexist;
    }

    /**
     * Passing a null that throws NullPointerException.
     */
    public IsVenderExistResponse(IsVenderExistResponse that)
    {
        f_status = that.f_status;
        f_isexist = that.f_isexist;
    }


    public int      getStatus()   {         return f_status;      }
    public int      getIsexist()  {         return f_isexist;     }
    public void     setStatus(int v)  {         f_status = v;  }
    public void     setIsexist(int v) {         f_isexist = v; }
    
    @Override
    public String toString()
    {
                StringBuilder sb = new StringBuilder("IsVenderExistResponse=>");
                sb.append(" status:").append(f_status);
                sb.append(" isexist:").append(f_isexist);
                return sb.toString();
    }

}
