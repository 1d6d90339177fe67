/*
 * Serializable ServiceUserState holding a service id, a user state code and two extension times as
 * strings. It can be built from its own type or copied from any ServiceUserState.
 */
package com.zallenor.api.servicegateway;

import java.io.Serializable;

public class SerializableServiceStateInfo extends ServiceUserState implements Serializable {
    
    /**
     * These defaults of 0 and null match what
     * SerializableServiceStateInfoStaxUtil.readFromXMLEvent keeps for missing elements. An
     * instance from the no-argument constructor therefore equals one read from an empty
     * "servicestate" element.
     */
    private int f_serviceid = 0;
    private int f_userstate = 0;
    private String f_extensionstarttime = null;
    private String f_extensionendtime = null;

    public SerializableServiceStateInfo() {
    }

    public SerializableServiceStateInfo(int a_serviceid,int a_userstate,String a_extensionstarttime,String a_extensionendtime) {
        this.f_serviceid = a_serviceid;
        this.f_userstate = a_userstate;
        this.f_extensionstarttime = a_extensionstarttime;
        this.f_extensionendtime = a_extensionendtime;
    }

    /**
     * Copies field by field. A null argument throws NullPointerException, unlike
     * SerializableTeamInfo's copy constructors.
     */
    public SerializableServiceStateInfo(SerializableServiceStateInfo that) {
        this.f_serviceid = that.f_serviceid;
        this.f_userstate = that.f_userstate;
        this.f_extensionstarttime = that.f_extensionstarttime;
        this.f_extensionendtime = that.f_extensionendtime;
    }

    /**
     * Reads through the getters, so any ServiceUserState implementation can be copied. The time
     * strings are shared references.
     */
    public SerializableServiceStateInfo(ServiceUserState that) {
        this.f_serviceid = that.getServiceid();
        this.f_userstate = that.getUserstate();
        this.f_extensionstarttime = that.getExtensionstarttime();
        this.f_extensionendtime = that.getExtensionendtime();
    }

    public int getServiceid(){
        return this.f_serviceid;
    }

    public int getUserstate(){
        return this.f_userstate;
    }

    public String getExtensionstarttime(){
        return this.f_extensionstarttime;
    }

    public String getExtensionendtime(){
        return this.f_extensionendtime;
    }

    public void setServiceid(int a_serviceid){
        this.f_serviceid = a_serviceid;
    }

    public void setUserstate(int a_userstate){
        this.f_userstate = a_userstate;
    }

    public void setExtensionstarttime(String a_extensionstarttime){
        this.f_extensionstarttime = a_extensionstarttime;
    }

    public void setExtensionendtime(String a_extensionendtime){
        this.f_extensionendtime = a_extensionendtime;
    }

    @Override
    public String toString() {
        // The output is labelled "ServiceUserState=>" rather than with this class's name, and null
        // times print as "null".
        StringBuilder sb = new StringBuilder("ServiceUserState=>");
        sb.append(" serviceid:").append(this.f_serviceid);
        sb.append(" userstate:").append(this.f_userstate);
        sb.append(" extensionstarttime:").append(this.f_extensionstarttime);
        sb.append(" extensionendtime:").append(this.f_extensionendtime);
        return sb.toString();
    }
}
