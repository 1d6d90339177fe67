/*
 * Holds a listing result: an integer status, an integer attachable area state and a list of
 * AttachableArea items, with the ints defaulting to 0 and the list to null.
 */
package com.zallenor.api.serviceportal;

import java.util.ArrayList;

public class ListAttachableAreaResponse {
    
    private int f_status = 0;
    private int f_attachableareastate = 0;
    private ArrayList<AttachableArea> f_attachablearea = null;
    
    public ListAttachableAreaResponse() {
    }
    
    public ListAttachableAreaResponse(
        int a_status,
        int a_attachableareastate,
        ArrayList<AttachableArea> a_attachablearea
    ) {
        f_status = a_status;
        f_attachableareastate = a_attachableareastate;
        f_attachablearea = a_attachablearea;
    }
    
    public ListAttachableAreaResponse(ListAttachableAreaResponse that) {
        f_status = that.f_status;
        f_attachableareastate = that.f_attachableareastate;
        // The copy shares the same ArrayList object with the source, so adding to or removing from
        // it changes both responses.
        f_attachablearea = that.f_attachablearea;
    }

    public int 
    getStatus() {return f_status;}

    public int 
    getAttachableareastate() {return f_attachableareastate;}

    public ArrayList<AttachableArea> 
    getAttachablearea() {return f_attachablearea;}

    public void
    setStatus(int a_status) {f_status = a_status;}

    public void
    setAttachableareastate(int a_attachableareastate) {f_attachableareastate = a_attachableareastate;}

    public void
    setAttachablearea(ArrayList<AttachableArea> a_attachablearea) {f_attachablearea = a_attachablearea;}

    @Override
    public String 
    toString() {
        StringBuilder sb = new StringBuilder("ListAttachableAreaResponse=>");
        sb.append(" status:").append(f_status);
        sb.append(" attachableareastate:").append(f_attachableareastate);
        // A null list prints as null; otherwise the list prints through ArrayList.toString, which
        // calls toString on each AttachableArea.
        sb.append(" attachablearea:").append(f_attachablearea);
        return sb.toString();
    }
}
