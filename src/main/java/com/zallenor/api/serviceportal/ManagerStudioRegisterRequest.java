package com.zallenor.api.serviceportal;

/**
 ManagerStudioRegisterRequest
*/
public class ManagerStudioRegisterRequest {

  private String f_userid = null;
  private String f_password = null;
  private String f_email = null;
  private String f_productname = null;
  /**
   * Integer rather than int, so an unset area id stays null instead of 0.
   */
  private Integer f_areaid = null;
  /**
   * Defaults to en_US only through the default constructor; the full constructor assigns whatever
   * is passed, including null.
   */
  private String f_language = "en_US";
  private String f_teamadminuserid = null;

  /**
   default constructor
  */
  public ManagerStudioRegisterRequest() {
  }

  public ManagerStudioRegisterRequest(final String a_userid, final String a_password, final String a_email, final String a_productname, final Integer a_areaid, final String a_language, final String a_teamadminuserid) {
    f_userid = a_userid;
    f_password = a_password;
    f_email = a_email;
    f_productname = a_productname;
    f_areaid = a_areaid;
    f_language = a_language;
    f_teamadminuserid = a_teamadminuserid;
  }

  /**
   copy constructor
  */
  public ManagerStudioRegisterRequest(final ManagerStudioRegisterRequest that) {
    f_userid = that.f_userid;
    // The copy carries the password across along with every other field.
    f_password = that.f_password;
    f_email = that.f_email;
    f_productname = that.f_productname;
    f_areaid = that.f_areaid;
    f_language = that.f_language;
    f_teamadminuserid = that.f_teamadminuserid;
  }

  // accessor functions
  /**
   @return the userid
  */
  public String getUserid() { return f_userid; }

  /**
   @return the password
  */
  public String getPassword() { return f_password; }

  /**
   @return the email
  */
  public String getEmail() { return f_email; }

  /**
   @return the productname
  */
  public String getProductname() { return f_productname; }

  /**
   @return the areaid
  */
  public Integer getAreaid() { return f_areaid; }

  /**
   @return the language
  */
  public String getLanguage() { return f_language; }

  /**
   @return the teamadminuserid
  */
  public String getTeamadminuserid() { return f_teamadminuserid; }

  /**
   @param a_userid the userid to set
  */
  public void setUserid(String a_userid) { f_userid = a_userid; }

  /**
   @param a_password the password to set
  */
  public void setPassword(String a_password) { f_password = a_password; }

  /**
   @param a_email the email to set
  */
  public void setEmail(String a_email) { f_email = a_email; }

  /**
   @param a_productname the productname to set
  */
  public void setProductname(String a_productname) { f_productname = a_productname; }

  /**
   @param a_areaid the areaid to set
  */
  public void setAreaid(Integer a_areaid) { f_areaid = a_areaid; }

  /**
   @param a_language the language to set
  */
  public void setLanguage(String a_language) { f_language = a_language; }

  /**
   @param a_teamadminuserid the teamadminuserid to set
  */
  public void setTeamadminuserid(String a_teamadminuserid) { f_teamadminuserid = a_teamadminuserid; }

  /**
   returns the string representation of the object.
   @return the string representation of the object.
  */
  @Override
  public String toString() {
    // Password is left out so logging this object does not expose it; keep it out when adding
    // fields.
    final StringBuilder sb = new StringBuilder("ManagerStudioRegisterRequest=>");
    sb.append(" userid:").append(f_userid);
    sb.append(" email:").append(f_email);
    sb.append(" productname:").append(f_productname);
    sb.append(" areaid:").append(f_areaid);
    sb.append(" language:").append(f_language);
    sb.append(" teamadminuserid:").append(f_teamadminuserid);
    return sb.toString();
  }

}
