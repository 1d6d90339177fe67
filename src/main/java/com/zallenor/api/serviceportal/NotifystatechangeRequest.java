/*
 * Carries the data of a state-change notification request as a mutable bean made of string fields
 * and one int scenario. Instances are created empty, from all eleven values in field order, or by
 * copying another instance, and fields are then read or replaced one at a time. Nothing here
 * formats, parses or checks values, so the date-named fields keep whatever text the caller
 * supplies and every string starts as null.
 */
package com.zallenor.api.serviceportal;

public class NotifystatechangeRequest {
    private String  f_account = null;
    private String  f_service = null;
    /**
     * Starts as null here, unlike the "en_US" default in NewRegisterUserRequest.
     */
    private String  f_language = null;
    /**
     * The only primitive field, so it cannot be unset: 0 is both the default and a valid explicit
     * value.
     */
    private int  f_scenario = 0;
    private String  f_packagename = null;
    private String  f_mailargs = null;
    /**
     * Held as a plain string with no date type or validation; this and the other three date-named
     * fields are compared only as text, if at all.
     */
    private String  f_initialdate = null;
    private String  f_expiredate = null;
    private String  f_beforedeletedate = null;
    private String  f_extendenddate = null;
    private String  f_email = null;

    //methods
    public NotifystatechangeRequest () {
    }
    /**
     * Parameters follow field declaration order. Ten of the eleven are Strings, so swapping two of
     * them compiles without error and stores each value in the wrong field.
     */
    public NotifystatechangeRequest (
            String  a_account,
            String  a_service,
            String  a_language,
            int  a_scenario,
            String  a_packagename,
            String  a_mailargs,
            String  a_initialdate,
            String  a_expiredate,
            String  a_beforedeletedate,
            String  a_extendenddate,
            String  a_email) {
        f_account = a_account;
        f_service = a_service;
        f_language = a_language;
        f_scenario = a_scenario;
        f_packagename = a_packagename;
        f_mailargs = a_mailargs;
        f_initialdate = a_initialdate;
        f_expiredate = a_expiredate;
        f_beforedeletedate = a_beforedeletedate;
        f_extendenddate = a_extendenddate;
        f_email = a_email;
    }
    /**
     * Copies all eleven fields; each is a String or an int, so the new instance shares no mutable
     * state with that. A null argument throws NullPointerException on the first field access.
     */
    public NotifystatechangeRequest (NotifystatechangeRequest that) {
        this.f_account = that.f_account;
        this.f_service = that.f_service;
        this.f_language = that.f_language;
        this.f_scenario = that.f_scenario;
        this.f_packagename = that.f_packagename;
        this.f_mailargs = that.f_mailargs;
        this.f_initialdate = that.f_initialdate;
        this.f_expiredate = that.f_expiredate;
        this.f_beforedeletedate = that.f_beforedeletedate;
        this.f_extendenddate = that.f_extendenddate;
        this.f_email = that.f_email;
    }
    public String getAccount(){
        return this.f_account;
    }

    public String getService(){
        return this.f_service;
    }

    public String getLanguage(){
        return this.f_language;
    }

    public int getScenario(){
        return this.f_scenario;
    }

    public String getPackagename(){
        return this.f_packagename;
    }

    public String getMailargs(){
        return this.f_mailargs;
    }

    public String getInitialdate(){
        return this.f_initialdate;
    }

    public String getExpiredate(){
        return this.f_expiredate;
    }

    public String getBeforedeletedate(){
        return this.f_beforedeletedate;
    }

    public String getExtendenddate(){
        return this.f_extendenddate;
    }

    public String getEmail(){
        return this.f_email;
    }

    public void setAccount(String  a_account){
        this.f_account = a_account;
    }
    public void setService(String  a_service){
        this.f_service = a_service;
    }
    public void setLanguage(String  a_language){
        this.f_language = a_language;
    }
    /**
     * Any int is accepted as it is; no range or set of allowed scenario values is enforced in this
     * class.
     */
    public void setScenario(int  a_scenario){
        this.f_scenario = a_scenario;
    }
    public void setPackagename(String  a_packagename){
        this.f_packagename = a_packagename;
    }
    /**
     * Stored as one string; any structure inside it is up to whoever builds and reads it.
     */
    public void setMailargs(String  a_mailargs){
        this.f_mailargs = a_mailargs;
    }
    public void setInitialdate(String  a_initialdate){
        this.f_initialdate = a_initialdate;
    }
    public void setExpiredate(String  a_expiredate){
        this.f_expiredate = a_expiredate;
    }
    public void setBeforedeletedate(String  a_beforedeletedate){
        this.f_beforedeletedate = a_beforedeletedate;
    }
    public void setExtendenddate(String  a_extendenddate){
        this.f_extendenddate = a_extendenddate;
    }
    public void setEmail(String  a_email){
        this.f_email = a_email;
    }
    /**
     * Lists every field in declaration order on one line, with unset strings shown as "null" and
     * scenario as its number, e.g. scenario:0 on a fresh instance.
     */
    public String toString(){
        StringBuilder sb = new StringBuilder("NotifystatechangeRequest=>");
        sb.append(" account:").append(this.f_account);
        sb.append(" service:").append(this.f_service);
        sb.append(" language:").append(this.f_language);
        sb.append(" scenario:").append(this.f_scenario);
        sb.append(" packagename:").append(this.f_packagename);
        sb.append(" mailargs:").append(this.f_mailargs);
        sb.append(" initialdate:").append(this.f_initialdate);
        sb.append(" expiredate:").append(this.f_expiredate);
        sb.append(" beforedeletedate:").append(this.f_beforedeletedate);
        sb.append(" extendenddate:").append(this.f_extendenddate);
        sb.append(" email:").append(this.f_email);
        return sb.toString();
    }
}
