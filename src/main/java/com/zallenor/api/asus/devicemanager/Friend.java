/*
 * Mutable holder for a friend's user id, cus id and nickname, each a String that may be null.
 */
package com.zallenor.api.asus.devicemanager;

public class Friend {
    
    private String f_userid = null;
    private String f_cusid = null;
    private String f_nickname = null;
    
    /**
     * All three fields stay null until they are set.
     */
    public Friend() {
    }
    
    public Friend(String a_userid, String a_cusid, String a_nickname) {
        this.f_userid = a_userid;
        this.f_cusid = a_cusid;
        this.f_nickname = a_nickname;
    }
    
    /**
     * Copies the three references; because Strings are immutable, the copy is independent of that.
     */
    public Friend(Friend that) {
        this.f_userid = that.f_userid;
        this.f_cusid = that.f_cusid;
        this.f_nickname = that.f_nickname;
    }
    
    public String getUserid() {
        return f_userid;
    }
    
    public String getCusid() {
        return f_cusid;
    }
    
    public String getNickname() {
        return f_nickname;
    }
    
    public void setUserid(String a_userid) {
        this.f_userid = a_userid;
    }
    
    public void setCusid(String a_cusid) {
        this.f_cusid = a_cusid;
    }
    
    public void setNickname(String a_nickname) {
        this.f_nickname = a_nickname;
    }
    
    /**
     * Produces output such as "Friend=> userid:u1 cusid:null nickname:bob", printing null fields
     * as the word null.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Friend=>");
        sb.append(" userid:").append(f_userid);
        sb.append(" cusid:").append(f_cusid);
        sb.append(" nickname:").append(f_nickname);
        return sb.toString();
    }
}
