/*
 * Mutable value object for one user record: id, admin flag, email, numeric state, quota and used
 * space. The boxed Boolean and Long fields can be null to mean absent, which the XML writers in
 * UserDatasStaxUtil rely on to leave elements out. State is a primitive int, so it is always
 * present and defaults to 0. Besides getters and setters, the class has an all-field constructor
 * and a copying constructor.
 */
package com.zallenor.api.managerstudio;

public class UserDatas {

     private String  f_userid;
     private Boolean  f_isadmin;
     private String  f_email;
     /**
      * Primitive, so it can't signal absence; a missing state reads as 0.
      */
     private int  f_state;
     private Long  f_userquota;
     private Long  f_usedspace;

    public UserDatas() {
        super();
        this.f_userid = null;
        this.f_isadmin = null;
        this.f_email = null;
        this.f_state = 0;
        this.f_userquota = null;
        this.f_usedspace = null;
    }

    public UserDatas(String  a_userid,
                            Boolean  a_isadmin,
                            String  a_email,
                            int  a_state,
                            Long  a_userquota,
                            Long  a_usedspace) {
        super();
        this.f_userid = a_userid;
        this.f_isadmin = a_isadmin;
        this.f_email = a_email;
        this.f_state = a_state;
        this.f_userquota = a_userquota;
        this.f_usedspace = a_usedspace;
    }
    /**
     * Shallow field copy. The String and boxed values are immutable, so the copy and the source
     * can then be changed on their own through their setters.
     */
    public UserDatas(UserDatas that) {
        super();
        this.f_userid = that.f_userid;
        this.f_isadmin = that.f_isadmin;
        this.f_email = that.f_email;
        this.f_state = that.f_state;
        this.f_userquota = that.f_userquota;
        this.f_usedspace = that.f_usedspace;
    }

    public String  getUserid() {
            return this.f_userid;
    }
    public Boolean  getIsadmin() {
            return this.f_isadmin;
    }
    public String  getEmail() {
            return this.f_email;
    }
    public int  getState() {
            return this.f_state;
    }
    public Long  getUserquota() {
            return this.f_userquota;
    }
    public Long  getUsedspace() {
            return this.f_usedspace;
    }
    public void setUserid(String  a_userid) {
            this.f_userid = a_userid;
    }
    public void setIsadmin(Boolean  a_isadmin) {
            this.f_isadmin = a_isadmin;
    }
    public void setEmail(String  a_email) {
            this.f_email = a_email;
    }
    public void setState(int  a_state) {
            this.f_state = a_state;
    }
    public void setUserquota(Long  a_userquota) {
            this.f_userquota = a_userquota;
    }
    public void setUsedspace(Long  a_usedspace) {
            this.f_usedspace = a_usedspace;
    }

    /**
     * Null boxed fields print as null, e.g. a default object gives UserDatas=> userid:null
     * isadmin:null email:null state:0 userquota:null usedspace:null.
     */
    public String toString(){
            StringBuilder _sb = new StringBuilder("UserDatas=>");
            _sb.append(" userid:").append(f_userid);
            _sb.append(" isadmin:").append(f_isadmin);
            _sb.append(" email:").append(f_email);
            _sb.append(" state:").append(f_state);
            _sb.append(" userquota:").append(f_userquota);
            _sb.append(" usedspace:").append(f_usedspace);
            return _sb.toString();
    }
}
