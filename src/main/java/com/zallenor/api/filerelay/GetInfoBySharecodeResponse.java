/*
 * Holds the result of a getinfobysharecode call: an int status that defaults to 0, plus boxed
 * entryid, entrytype and isgroupaware and the strings expiredtime and owner, all of which stay
 * null until set. Null in the boxed fields lets a caller tell a value that was never supplied from
 * a real false or 0.
 */
package com.zallenor.api.filerelay;

public class GetInfoBySharecodeResponse {

private int f_status = 0;
private Long f_entryid = null;
private Boolean f_entrytype = null;
private Boolean f_isgroupaware = null;
private String f_expiredtime = null;
private String f_owner = null;

public GetInfoBySharecodeResponse()
{
}
public GetInfoBySharecodeResponse(
    int a_status
    
    , Long a_entryid
    
    , Boolean a_entrytype
    
    , Boolean a_isgroupaware
    
    , String a_expiredtime
    
    , String a_owner
    
    )
{

	 
	f_status = a_status;
	 
	f_entryid = a_entryid;
	 
	f_entrytype = a_entrytype;
	 
	f_isgroupaware = a_isgroupaware;
	 
	f_expiredtime = a_expiredtime;
	 
	f_owner = a_owner;
}

/**
 * Copies field by field; Long, Boolean and String are immutable, so the new object shares nothing
 * that either side can change.
 */
public GetInfoBySharecodeResponse(GetInfoBySharecodeResponse that)
{

	 
	f_status = that.f_status;
	 
	f_entryid = that.f_entryid;
	 
	f_entrytype = that.f_entrytype;
	 
	f_isgroupaware = that.f_isgroupaware;
	 
	f_expiredtime = that.f_expiredtime;
	 
	f_owner = that.f_owner;
}

public int getStatus()
{
    return f_status;
}

public Long getEntryid()
{
    return f_entryid;
}

public Boolean getEntrytype()
{
    return f_entrytype;
}

public Boolean getIsgroupaware()
{
    return f_isgroupaware;
}

public String getExpiredtime()
{
    return f_expiredtime;
}

public String getOwner()
{
    return f_owner;
}


public void setStatus(int a_status)
{
    f_status = a_status;
}

public void setEntryid(Long a_entryid)
{
    f_entryid = a_entryid;
}

public void setEntrytype(Boolean a_entrytype)
{
    f_entrytype = a_entrytype;
}

public void setIsgroupaware(Boolean a_isgroupaware)
{
    f_isgroupaware = a_isgroupaware;
}

public void setExpiredtime(String a_expiredtime)
{
    f_expiredtime = a_expiredtime;
}

public void setOwner(String a_owner)
{
    f_owner = a_owner;
}

/**
 * Unset object fields print as null, e.g. " entryid:null", while status prints its int value,
 * which is 0 when unset.
 */
public String toString()
{
    StringBuilder sb = new StringBuilder("GetInfoBySharecodeResponse=>");

    sb.append(" status:").append(f_status);
    sb.append(" entryid:").append(f_entryid);
    sb.append(" entrytype:").append(f_entrytype);
    sb.append(" isgroupaware:").append(f_isgroupaware);
    sb.append(" expiredtime:").append(f_expiredtime);
    sb.append(" owner:").append(f_owner);
 
    return sb.toString();
}

}
