/*
 * Holds the result of a token request as a mutable bean: an int status, a token string, a run of
 * string fields, nested PackageInfo and TeamInfo objects, and message, session, URL and time
 * strings. An instance is built in one of three ways: empty and then filled through setters, whole
 * through the 25-argument constructor, or copied from another instance. The getters then read back
 * exactly what was stored. No method validates, trims or converts a value, so whatever a caller
 * passes, null included, is kept as it is. toString renders every field in a fixed order.
 */
package com.zallenor.api.servicegateway;

public class AcquireTokenResponse
{
  /**
   * f_status starts at 0 and every other field starts at null, so an instance made with the
   * no-argument constructor reports status 0 and null everywhere until setters run. A reader
   * cannot tell an unset status from a stored 0.
   */
  private int f_status              = 0;
  private String f_token            = null;
  private String f_inforelay        = null;
  private String f_filerelay        = null;
  private String f_rssrelay         = null;
  private String f_contentrelay     = null;
  private String f_webrelay         = null;
  private String f_chameleondb      = null;
  private String f_managerstudio    = null;
  private String f_mediarelay       = null;
  private String f_searchserver     = null;
  private String f_omnisearch       = null;
  private String f_jobrelay         = null;
  private String f_coralfacade      = null;
  private String f_navigate         = null;
  private String f_starton          = null;
  private String f_sps              = null;
  private String f_credential       = null;
  private String f_credentialstate  = null;
  
  /**
   * PackageInfo and TeamInfo are held by reference, and their getters return the same object that
   * was stored, so a change made to it through either side is seen by both.
   */
  private PackageInfo f_packageinfo = null;
  private String f_message          = null;
  private String f_sessionid        = null;
  private String f_auxpasswordurl   = null;
  private String f_time             = null;
  private TeamInfo f_teaminfo       = null;


  /**
   * Leaves every field at its declared default, so values must come through the setters
   * afterwards.
   */
  public AcquireTokenResponse()
  {
  }
  
  
  /**
   * Arguments map one to one onto fields, in the same order as the field declarations, so a caller
   * must pass 25 values by position. Swapping two adjacent String arguments still compiles and
   * silently stores them in the wrong fields.
   */
  public AcquireTokenResponse(int a_status, String a_token, String a_inforelay, String a_filerelay, String a_rssrelay, String a_contentrelay, String a_webrelay, String a_chameleondb, String a_managerstudio, String a_mediarelay, String a_searchserver, String a_omnisearch, String a_jobrelay, String a_coralfacade, String a_navigate, String a_starton, String a_sps, String a_credential, String a_credentialstate, PackageInfo a_packageinfo, String a_message, String a_sessionid, String a_auxpasswordurl, String a_time, TeamInfo a_teaminfo)
  {
    f_status           = a_status;
    f_token            = a_token;
    f_inforelay        = a_inforelay;
    f_filerelay        = a_filerelay;
    f_rssrelay         = a_rssrelay;
    f_contentrelay     = a_contentrelay;
    f_webrelay         = a_webrelay;
    f_chameleondb      = a_chameleondb;
    f_managerstudio    = a_managerstudio;
    f_mediarelay       = a_mediarelay;
    f_searchserver     = a_searchserver;
    f_omnisearch       = a_omnisearch;
    f_jobrelay         = a_jobrelay;
    f_coralfacade      = a_coralfacade;
    f_navigate         = a_navigate;
    f_starton          = a_starton;
    f_sps              = a_sps;
    f_credential       = a_credential;
    f_credentialstate  = a_credentialstate;
    f_packageinfo      = a_packageinfo;
    f_message          = a_message;
    f_sessionid        = a_sessionid;
    f_auxpasswordurl   = a_auxpasswordurl;
    f_time             = a_time;
    f_teaminfo         = a_teaminfo;
  }

  
  /**
   * Makes a shallow copy. Strings are immutable, so sharing them has no effect, but the copy and
   * the source share the same PackageInfo and TeamInfo objects. Passing null for that throws
   * NullPointerException on the first field read.
   */
  public AcquireTokenResponse(AcquireTokenResponse that)
  {
    f_status           = that.f_status;
    f_token            = that.f_token;
    f_inforelay        = that.f_inforelay;
    f_filerelay        = that.f_filerelay;
    f_rssrelay         = that.f_rssrelay;
    f_contentrelay     = that.f_contentrelay;
    f_webrelay         = that.f_webrelay;
    f_chameleondb      = that.f_chameleondb;
    f_managerstudio    = that.f_managerstudio;
    f_mediarelay       = that.f_mediarelay;
    f_searchserver     = that.f_searchserver;
    f_omnisearch       = that.f_omnisearch;
    f_jobrelay         = that.f_jobrelay;
    f_coralfacade      = that.f_coralfacade;
    f_navigate         = that.f_navigate;
    f_starton          = that.f_starton;
    f_sps              = that.f_sps;
    f_credential       = that.f_credential;
    f_credentialstate  = that.f_credentialstate;
    f_packageinfo      = that.f_packageinfo;
    f_message          = that.f_message;
    f_sessionid        = that.f_sessionid;
    f_auxpasswordurl   = that.f_auxpasswordurl;
    f_time             = that.f_time;
    f_teaminfo         = that.f_teaminfo;
  }


  /**
   * Returns the stored value with no fallback, which is 0 when the status was never set.
   */
  public int getStatus()
  {
    return(f_status);
  }

  
  /**
   * Like every getter here, returns the field exactly as last assigned, or null if no constructor
   * argument or setter ever gave it a value.
   */
  public String getToken()
  {
    return(f_token);
  }

  
  public String getInforelay()
  {
    return(f_inforelay);
  }

  
  public String getFilerelay()
  {
    return(f_filerelay);
  }

  
  public String getRssrelay()
  {
    return(f_rssrelay);
  }

  
  public String getContentrelay()
  {
    return(f_contentrelay);
  }

  
  public String getWebrelay()
  {
    return(f_webrelay);
  }

  
  public String getChameleondb()
  {
    return(f_chameleondb);
  }

  
  public String getManagerstudio()
  {
    return(f_managerstudio);
  }

  
  public String getMediarelay()
  {
    return(f_mediarelay);
  }

  
  public String getSearchserver()
  {
    return(f_searchserver);
  }

  
  public String getOmnisearch()
  {
    return(f_omnisearch);
  }

  
  public String getJobrelay()
  {
    return(f_jobrelay);
  }

  
  public String getCoralfacade()
  {
    return(f_coralfacade);
  }

  
  public String getNavigate()
  {
    return(f_navigate);
  }

  
  public String getStarton()
  {
    return(f_starton);
  }

  
  public String getSps()
  {
    return(f_sps);
  }

  
  public String getCredential()
  {
    return(f_credential);
  }

  
  public String getCredentialstate()
  {
    return(f_credentialstate);
  }

  
  /**
   * Returns the shared PackageInfo instance rather than a copy, so mutating the result changes
   * what this object holds.
   */
  public PackageInfo getPackageinfo()
  {
    return(f_packageinfo);
  }

  
  public String getMessage()
  {
    return(f_message);
  }

  
  public String getSessionid()
  {
    return(f_sessionid);
  }

  
  public String getAuxpasswordurl()
  {
    return(f_auxpasswordurl);
  }

  
  public String getTime()
  {
    return(f_time);
  }

  
  public TeamInfo getTeaminfo()
  {
    return(f_teaminfo);
  }


  /**
   * Setters overwrite without checks, so null or empty values are stored as given and replace any
   * earlier value.
   */
  public void setStatus(int a_status)
  {
    f_status = a_status;
  }


  public void setToken(String a_token)
  {
    f_token = a_token;
  }


  public void setInforelay(String a_inforelay)
  {
    f_inforelay = a_inforelay;
  }


  public void setFilerelay(String a_filerelay)
  {
    f_filerelay = a_filerelay;
  }


  public void setRssrelay(String a_rssrelay)
  {
    f_rssrelay = a_rssrelay;
  }


  public void setContentrelay(String a_contentrelay)
  {
    f_contentrelay = a_contentrelay;
  }


  public void setWebrelay(String a_webrelay)
  {
    f_webrelay = a_webrelay;
  }


  public void setChameleondb(String a_chameleondb)
  {
    f_chameleondb = a_chameleondb;
  }


  public void setManagerstudio(String a_managerstudio)
  {
    f_managerstudio = a_managerstudio;
  }


  public void setMediarelay(String a_mediarelay)
  {
    f_mediarelay = a_mediarelay;
  }


  public void setSearchserver(String a_searchserver)
  {
    f_searchserver = a_searchserver;
  }


  public void setOmnisearch(String a_omnisearch)
  {
    f_omnisearch = a_omnisearch;
  }


  public void setJobrelay(String a_jobrelay)
  {
    f_jobrelay = a_jobrelay;
  }


  public void setCoralfacade(String a_coralfacade)
  {
    f_coralfacade = a_coralfacade;
  }


  public void setNavigate(String a_navigate)
  {
    f_navigate = a_navigate;
  }


  public void setStarton(String a_starton)
  {
    f_starton = a_starton;
  }


  public void setSps(String a_sps)
  {
    f_sps = a_sps;
  }


  public void setCredential(String a_credential)
  {
    f_credential = a_credential;
  }


  public void setCredentialstate(String a_credentialstate)
  {
    f_credentialstate = a_credentialstate;
  }


  /**
   * Accepts null. After that, getPackageinfo returns null and toString prints packageinfo:null.
   */
  public void setPackageinfo(PackageInfo a_packageinfo)
  {
    f_packageinfo = a_packageinfo;
  }


  public void setMessage(String a_message)
  {
    f_message = a_message;
  }


  public void setSessionid(String a_sessionid)
  {
    f_sessionid = a_sessionid;
  }


  public void setAuxpasswordurl(String a_auxpasswordurl)
  {
    f_auxpasswordurl = a_auxpasswordurl;
  }


  public void setTime(String a_time)
  {
    f_time = a_time;
  }


  public void setTeaminfo(TeamInfo a_teaminfo)
  {
    f_teaminfo = a_teaminfo;
  }


  /**
   * Writes each field as a space, its name, a colon and its value, and null fields appear as the
   * text null. For example, a fresh instance yields "AcquireTokenResponse=> status:0 token:null
   * inforelay:null" and so on, ending in " teaminfo:null".
   */
  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder("AcquireTokenResponse=>");
    sb.append(" status:").append(f_status);
    sb.append(" token:").append(f_token);
    sb.append(" inforelay:").append(f_inforelay);
    sb.append(" filerelay:").append(f_filerelay);
    sb.append(" rssrelay:").append(f_rssrelay);
    sb.append(" contentrelay:").append(f_contentrelay);
    sb.append(" webrelay:").append(f_webrelay);
    sb.append(" chameleondb:").append(f_chameleondb);
    sb.append(" managerstudio:").append(f_managerstudio);
    sb.append(" mediarelay:").append(f_mediarelay);
    sb.append(" searchserver:").append(f_searchserver);
    sb.append(" omnisearch:").append(f_omnisearch);
    sb.append(" jobrelay:").append(f_jobrelay);
    sb.append(" coralfacade:").append(f_coralfacade);
    sb.append(" navigate:").append(f_navigate);
    sb.append(" starton:").append(f_starton);
    sb.append(" sps:").append(f_sps);
    sb.append(" credential:").append(f_credential);
    sb.append(" credentialstate:").append(f_credentialstate);
    // Nested objects are rendered by their own toString, so this part of the output depends on how
    // PackageInfo and TeamInfo format themselves.
    sb.append(" packageinfo:").append(f_packageinfo);
    sb.append(" message:").append(f_message);
    sb.append(" sessionid:").append(f_sessionid);
    sb.append(" auxpasswordurl:").append(f_auxpasswordurl);
    sb.append(" time:").append(f_time);
    sb.append(" teaminfo:").append(f_teaminfo);
    // Builds the string afresh on every call with nothing cached, so any setter call made in
    // between shows up in the next result.
    return(sb.toString());
  }
}
