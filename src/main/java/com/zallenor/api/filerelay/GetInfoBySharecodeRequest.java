/*
 * Plain holder for the token, userid and sharecode sent in a getinfobysharecode request; every
 * field starts null and is set through the three-argument constructor or the setters.
 */
package com.zallenor.api.filerelay;

public class GetInfoBySharecodeRequest {

private String f_token = null;
private String f_userid = null;
private String f_sharecode = null;

public GetInfoBySharecodeRequest()
{
}
public GetInfoBySharecodeRequest(
    String a_token
    
    , String a_userid
    
    , String a_sharecode
    
    )
{

	 
	f_token = a_token;
	 
	f_userid = a_userid;
	 
	f_sharecode = a_sharecode;
}

/**
 * Copies the three references; because String is immutable, the copy shares no changeable state
 * with the original.
 */
public GetInfoBySharecodeRequest(GetInfoBySharecodeRequest that)
{

	 
	f_token = that.f_token;
	 
	f_userid = that.f_userid;
	 
	f_sharecode = that.f_sharecode;
}

public String getToken()
{
    return f_token;
}

public String getUserid()
{
    return f_userid;
}

public String getSharecode()
{
    return f_sharecode;
}


public void setToken(String a_token)
{
    f_token = a_token;
}

public void setUserid(String a_userid)
{
    f_userid = a_userid;
}

public void setSharecode(String a_sharecode)
{
    f_sharecode = a_sharecode;
}

/**
 * Null fields appear as the text null, e.g. " token:null".
 */
public String toString()
{
    StringBuilder sb = new StringBuilder("GetInfoBySharecodeRequest=>");

    sb.append(" token:").append(f_token);
    sb.append(" userid:").append(f_userid);
    sb.append(" sharecode:").append(f_sharecode);
 
    return sb.toString();
}

}
