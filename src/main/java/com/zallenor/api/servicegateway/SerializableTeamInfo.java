/*
 * Serializable TeamInfo holding commercialid, isadministrator, nickname and avatarurl. All of them
 * are boxed types or String, so each may be null.
 */
package com.zallenor.api.servicegateway;

import java.io.Serializable;

public class SerializableTeamInfo extends TeamInfo implements Serializable {
    
    /**
     * Fields start as null, so the no-argument constructor leaves every getter returning null, as
     * do both copy constructors when given null.
     */
    private Long f_commercialid = null;
    private Integer f_isadministrator = null;
    private String f_nickname = null;
    private String f_avatarurl = null;

    public SerializableTeamInfo() {
    }

    public SerializableTeamInfo(Long a_commercialid,Integer a_isadministrator,String a_nickname,String a_avatarurl) {
        this.f_commercialid = a_commercialid;
        this.f_isadministrator = a_isadministrator;
        this.f_nickname = a_nickname;
        this.f_avatarurl = a_avatarurl;
    }

    /**
     * A null source returns early and gives an all-null instance instead of throwing. A literal
     * null argument picks this overload because it is the more specific type.
     */
    public SerializableTeamInfo(SerializableTeamInfo that) {
        if( that == null ) return;
        this.f_commercialid = that.f_commercialid;
        this.f_isadministrator = that.f_isadministrator;
        this.f_nickname = that.f_nickname;
        this.f_avatarurl = that.f_avatarurl;
    }

    /**
     * Copies through the getters, so any TeamInfo implementation works. The copied values are
     * shared references.
     */
    public SerializableTeamInfo(TeamInfo that) {
        if( that == null ) return;
        this.f_commercialid = that.getCommercialid();
        this.f_isadministrator = that.getIsadministrator();
        this.f_nickname = that.getNickname();
        this.f_avatarurl = that.getAvatarurl();
    }

    public Long getCommercialid(){
        return this.f_commercialid;
    }

    public Integer getIsadministrator(){
        return this.f_isadministrator;
    }

    public String getNickname(){
        return this.f_nickname;
    }

    public String getAvatarurl(){
        return this.f_avatarurl;
    }

    public void setCommercialid(Long a_commercialid){
        this.f_commercialid = a_commercialid;
    }

    public void setIsadministrator(Integer a_isadministrator){
        this.f_isadministrator = a_isadministrator;
    }

    public void setNickname(String a_nickname){
        this.f_nickname = a_nickname;
    }

    public void setAvatarurl(String a_avatarurl){
        this.f_avatarurl = a_avatarurl;
    }

    @Override
    public String toString() {
        // The prefix is "TeamInfo=>", and null fields print as "null", for example "
        // commercialid:null".
        StringBuilder sb = new StringBuilder("TeamInfo=>");
        sb.append(" commercialid:").append(this.f_commercialid);
        sb.append(" isadministrator:").append(this.f_isadministrator);
        sb.append(" nickname:").append(this.f_nickname);
        sb.append(" avatarurl:").append(this.f_avatarurl);
        return sb.toString();
    }
}
