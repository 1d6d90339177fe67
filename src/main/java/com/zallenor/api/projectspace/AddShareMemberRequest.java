/*
 * Mutable holder for a folder id and the list of SharedBase entries in an addsharemember request,
 * with getters, setters and a debug string.
 */
package com.zallenor.api.projectspace;

import java.util.ArrayList;

/**
 * 加入員工成共享成員
 */
public class AddShareMemberRequest {
    private Long f_folderid = null; // folderid
    /**
     * May be null. AddShareMemberRequestStaxUtil writes no shared entries for null, but it always
     * reads back a list, which is empty if no entries were present.
     */
    private ArrayList<SharedBase> f_shared = null; // shared

    public AddShareMemberRequest() {
    }

    /**
     * @param a_folderid folderid
     * @param a_shared shared
     */
    public AddShareMemberRequest(
        Long a_folderid,
        ArrayList<SharedBase> a_shared
    ) {
        f_folderid = a_folderid;
        f_shared = a_shared;
    }

    /**
     * Makes a shallow copy: f_shared points at the same ArrayList, so adding to or removing from
     * one instance's list changes the other's.
     */
    public AddShareMemberRequest(
        AddShareMemberRequest that
    ) {
        f_folderid = that.f_folderid;
        f_shared = that.f_shared;
    }

    /**
     * folderid
     * 
     * @return folderid
     */
    public Long getFolderid()
    {
        return f_folderid;
    }

    /**
     * shared
     * 
     * @return shared
     */
    public ArrayList<SharedBase> getShared()
    {
        return f_shared;
    }

    /**
     * folderid
     * 
     * @param a_folderid folderid
     */
    public void setFolderid(
        Long a_folderid
    )
    {
        f_folderid = a_folderid;
    }

    /**
     * shared
     * 
     * @param a_shared shared
     */
    public void setShared(
        ArrayList<SharedBase> a_shared
    )
    {
        f_shared = a_shared;
    }

    /**
     * The shared part relies on ArrayList.toString, which prints each SharedBase through its own
     * toString, or "null" when the list itself is null.
     */
    public String toString()
    {
        StringBuilder sb = new StringBuilder( "AddShareMemberRequest=>" );
        sb.append( " folderid:" ).append( f_folderid );
        sb.append( " shared:" ).append( f_shared );
        return sb.toString();
    }


}
