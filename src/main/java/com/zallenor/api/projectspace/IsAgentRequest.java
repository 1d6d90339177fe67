/*
 * Mutable holder for a single agentid string sent in an "isagent" request through
 * IsAgentRequestStaxUtil; the copy constructor and setter just assign the field, and toString
 * gives for example "IsAgentRequest=> agentid:a1".
 */
package com.zallenor.api.projectspace;

public class IsAgentRequest {
    private String f_agentid = null;
    public IsAgentRequest() {
    }
    public IsAgentRequest(String a_agentid) {
        f_agentid = a_agentid;
    }
    public IsAgentRequest(IsAgentRequest that) {
        f_agentid = that.f_agentid;
    }
    public String getAgentid() {
        return f_agentid;
    }
    public void setAgentid(String a_agentid) {
        f_agentid = a_agentid;
    }
    public String toString(){
        StringBuilder sb = new StringBuilder("IsAgentRequest=>");
        sb.append(" agentid:").append(f_agentid);
        return sb.toString();
    }
}
