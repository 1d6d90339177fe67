/*
 * Holds the result of an attachable-area heartbeat: two int codes, status and attachableareastate,
 * a list of ShareToUser entries and a list of invitee strings. It is a plain mutable holder with
 * empty, full and copy constructors, and the lists are stored as given, not copied.
 */
package com.zallenor.api.serviceportal;

import java.util.ArrayList;

public class AttachableAreaHeartbeatResponse
{
    private int f_status = 0;
    private int f_attachableareastate = 0;
    /**
     * Both lists default to null here, while
     * AttachableAreaHeartbeatResponseStaxUtil.readFromXMLEvent always passes non-null lists,
     * possibly empty.
     */
    private ArrayList<ShareToUser> f_sharetouser = null;
    private ArrayList<String> f_notconfirmyetinvitee = null;

    public AttachableAreaHeartbeatResponse (){}

    public AttachableAreaHeartbeatResponse (int a_status,int a_attachableareastate,ArrayList<ShareToUser> a_sharetouser,ArrayList<String> a_notconfirmyetinvitee)
    {
        f_status = a_status;
        f_attachableareastate = a_attachableareastate;
        f_sharetouser = a_sharetouser;
        f_notconfirmyetinvitee = a_notconfirmyetinvitee;
    }

    /**
     * Copies references only, so this object and that share the same two lists, and an element
     * added through one is seen through the other.
     */
    public AttachableAreaHeartbeatResponse (AttachableAreaHeartbeatResponse that)
    {
        f_status = that.f_status;
        f_attachableareastate = that.f_attachableareastate;
        f_sharetouser = that.f_sharetouser;
        f_notconfirmyetinvitee = that.f_notconfirmyetinvitee;
    }

    public int getStatus(){ return f_status;}
    public int getAttachableareastate(){ return f_attachableareastate;}
    public ArrayList<ShareToUser> getSharetouser(){ return f_sharetouser;}
    public ArrayList<String> getNotconfirmyetinvitee(){ return f_notconfirmyetinvitee;}
    public void setStatus(int a_status){ f_status = a_status ;}
    public void setAttachableareastate(int a_attachableareastate){ f_attachableareastate = a_attachableareastate ;}
    public void setSharetouser(ArrayList<ShareToUser> a_sharetouser){ f_sharetouser = a_sharetouser ;}
    public void setNotconfirmyetinvitee(ArrayList<String> a_notconfirmyetinvitee){ f_notconfirmyetinvitee = a_notconfirmyetinvitee ;}

    /**
     * Lists are appended through ArrayList.toString, so invitees a and b appear as
     * notconfirmyetinvitee:[a, b], and an unset list appears as null.
     */
    public String toString()
    {
        StringBuilder sb = new StringBuilder("AttachableAreaHeartbeatResponse=>");
        sb.append(" status:").append(f_status);
        sb.append(" attachableareastate:").append(f_attachableareastate);
        sb.append(" sharetouser:").append(f_sharetouser);
        sb.append(" notconfirmyetinvitee:").append(f_notconfirmyetinvitee);
        return sb.toString();
    }
}
