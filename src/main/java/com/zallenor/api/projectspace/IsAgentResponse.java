/*
 * Mutable holder for an "isagent" reply: an integer status plus a list of ExistListBase entries,
 * each pairing an agentid with an isowner flag.
 */
package com.zallenor.api.projectspace;

import java.util.ArrayList;

public class IsAgentResponse {
    private int f_status = 0;
    private ArrayList<ExistListBase> f_existlist = null;
    public IsAgentResponse() {
    }
    public IsAgentResponse(int a_status, ArrayList<ExistListBase> a_existlist) {
        f_status = a_status;
        f_existlist = a_existlist;
    }
    /**
     * Shares the same list object instead of copying it, so adding to or removing from one
     * response's list is seen by the other.
     */
    public IsAgentResponse(IsAgentResponse that) {
        f_status = that.f_status;
        f_existlist = that.f_existlist;
    }
    public int getStatus() {
        return f_status;
    }
    public ArrayList<ExistListBase> getExistlist() {
        return f_existlist;
    }
    public void setStatus(int a_status) {
        f_status = a_status;
    }
    public void setExistlist(ArrayList<ExistListBase> a_existlist) {
        f_existlist = a_existlist;
    }
    public String toString(){
        StringBuilder sb = new StringBuilder("IsAgentResponse=>");
        sb.append(" status:").append(f_status);
        // ArrayList.toString prints each entry through ExistListBase.toString, and a null list
        // prints as "null".
        sb.append(" existlist:").append(f_existlist);
        return sb.toString();
    }
}
