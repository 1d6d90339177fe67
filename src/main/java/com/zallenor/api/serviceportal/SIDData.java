/*
 * Mutable value holder for one data record with state, progkey, productname, sid, aprove and a
 * nested UserIdList, used as the model that SIDDataStaxUtil reads and writes. Numeric fields
 * default to 0, and the strings and the list default to null.
 */
package com.zallenor.api.serviceportal;

public class SIDData
{
    private int f_state = 0;
    private String f_progkey = null;
    private String f_productname = null;
    private long f_sid = 0;
    private int f_aprove = 0;
    /**
     * May stay null; the XML writers then leave the list element out.
     */
    private UserIdList f_useridlist = null;

    public SIDData()
    {
        ;
    }

    public SIDData(int a_state,String a_progkey,String a_productname,long a_sid,int a_aprove,UserIdList a_useridlist)
    {
        this.f_state = a_state;
        this.f_progkey = a_progkey;
        this.f_productname = a_productname;
        this.f_sid = a_sid;
        this.f_aprove = a_aprove;
        this.f_useridlist = a_useridlist;

    }

    /**
     * Shallow copy: the strings are immutable, but the UserIdList object is shared, so changes
     * made to it through either copy are visible in both.
     */
    public SIDData(SIDData that)
    {
        this.f_state = that.f_state;
        this.f_progkey = that.f_progkey;
        this.f_productname = that.f_productname;
        this.f_sid = that.f_sid;
        this.f_aprove = that.f_aprove;
        this.f_useridlist = that.f_useridlist;
    }

    public int getState()
    {
        return this.f_state;
    }

    public String getProgkey()
    {
        return this.f_progkey;
    }

    public String getProductname()
    {
        return this.f_productname;
    }

    public long getSid()
    {
        return this.f_sid;
    }

    public int getAprove()
    {
        return this.f_aprove;
    }

    public UserIdList getUseridlist()
    {
        return this.f_useridlist;
    }

    public void setState(int a_state)
    {
        this.f_state = a_state;
    }

    public void setProgkey(String a_progkey)
    {
        this.f_progkey = a_progkey;
    }

    public void setProductname(String a_productname)
    {
        this.f_productname = a_productname;
    }

    public void setSid(long a_sid)
    {
        this.f_sid = a_sid;
    }

    public void setAprove(int a_aprove)
    {
        this.f_aprove = a_aprove;
    }

    public void setUseridlist(UserIdList a_useridlist)
    {
        this.f_useridlist = a_useridlist;
    }

    /**
     * Appends every field in declaration order; null fields print as the text null, and the list
     * prints through its own toString.
     */
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder("SIDData=>");
        sb.append(" state:").append(f_state);
        sb.append(" progkey:").append(f_progkey);
        sb.append(" productname:").append(f_productname);
        sb.append(" sid:").append(f_sid);
        sb.append(" aprove:").append(f_aprove);
        sb.append(" useridlist:").append(f_useridlist);
        return sb.toString();
    }
}
