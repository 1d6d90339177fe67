/*
 * Mutable value holder for the user id, folder id and isowner flag carried by the addagent XML
 * request, with getters, setters and a debug string.
 */
package com.zallenor.api.projectspace;

public class AddAgentRequest {
    private String f_userid = null;
    /**
     * A null folder id is left out of the XML by AddAgentRequestStaxUtil. By contrast, isowner is
     * a primitive, defaults to 0 and is always written.
     */
    private Long f_folderid = null;
    private int f_isowner = 0;

    public AddAgentRequest() {
    }

    public AddAgentRequest(String a_userid,
                           Long a_folderid,
                           int a_isowner) {
        f_userid = a_userid;
        f_folderid = a_folderid;
        f_isowner = a_isowner;
    }

    /**
     * Copies field by field. Each field is a String, Long or int, none of which can be changed in
     * place, so the copy shares no mutable state with that.
     */
    public AddAgentRequest(AddAgentRequest that) {
        f_userid = that.f_userid;
        f_folderid = that.f_folderid;
        f_isowner = that.f_isowner;
    }

    public String getUserid() {
        return f_userid;
    }

    public Long getFolderid() {
        return f_folderid;
    }

    public int getIsowner() {
        return f_isowner;
    }

    public void setUserid(String a_userid) {
        f_userid = a_userid;
    }


    public void setFolderid(Long a_folderid) {
        f_folderid = a_folderid;
    }

    public void setIsowner(int a_isowner) {
        f_isowner = a_isowner;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("AddAgentRequest=>");
        sb.append(" userid:").append(f_userid);
        sb.append(" folderid:").append(f_folderid);
        sb.append(" isowner:").append(f_isowner);
        return sb.toString();
    }


}
