/*
 * Mutable holder pairing an agentid string with an integer isowner flag, read and written as an
 * "existlist" element by ExistListBaseStaxUtil.
 */
package com.zallenor.api.projectspace;

public class ExistListBase {
    private String f_agentid = null;
    private int f_isowner = 0;
    public ExistListBase() {
    }
    public ExistListBase(String a_agentid, int a_isowner) {
        f_agentid = a_agentid;
        f_isowner = a_isowner;
    }
    /**
     * Copies both fields; sharing the String is harmless because strings are immutable.
     */
    public ExistListBase(ExistListBase that) {
        f_agentid = that.f_agentid;
        f_isowner = that.f_isowner;
    }
    public String getAgentid() {
        return f_agentid;
    }
    public int getIsowner() {
        return f_isowner;
    }
    public void setAgentid(String a_agentid) {
        f_agentid = a_agentid;
    }
    public void setIsowner(int a_isowner) {
        f_isowner = a_isowner;
    }
    /**
     * Produces for example "ExistListBase=> agentid:a1 isowner:1"; a null agentid prints as
     * "null".
     */
    public String toString(){
        StringBuilder sb = new StringBuilder("ExistListBase=>");
        sb.append(" agentid:").append(f_agentid);
        sb.append(" isowner:").append(f_isowner);
        return sb.toString();
    }
}
