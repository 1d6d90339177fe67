/*
 * Holds the result of a list-changes call: a status code, the changed folders and files, two
 * millisecond values for this request, and a rebuild flag. It is a mutable bean with no
 * validation, and ListChangesResponseStaxUtil reads and writes it as XML.
 */
package com.zallenor.api.filerelay;

import java.util.ArrayList;

public class ListChangesResponse {
    /**
     * No-argument defaults are status 0, rebuild false, and null for both lists and both Long
     * values. The XML writers skip null fields but always write status and rebuild.
     */
    private int f_status = 0;
    private ArrayList<ListChangesFolder> f_folder = null;
    private ArrayList<ListChangesFile> f_file = null;
    private Long f_folderlastchangedmillisinthisrequest = null;
    private Long f_filelastchangedmillisinthisrequest = null;
    private boolean f_rebuild = false;
    
    public ListChangesResponse() {
    }
    
    public ListChangesResponse(int a_status,ArrayList<ListChangesFolder> a_folder,ArrayList<ListChangesFile> a_file,Long a_folderlastchangedmillisinthisrequest,Long a_filelastchangedmillisinthisrequest,boolean a_rebuild) {
        f_status = a_status;
        f_folder = a_folder;
        f_file = a_file;
        f_folderlastchangedmillisinthisrequest = a_folderlastchangedmillisinthisrequest;
        f_filelastchangedmillisinthisrequest = a_filelastchangedmillisinthisrequest;
        f_rebuild = a_rebuild;
    }
    
    /**
     * Shallow copy: the new object shares the same folder and file lists as that, so adding to a
     * list through one object is visible through the other.
     */
    public ListChangesResponse(ListChangesResponse that) {
        f_status = that.f_status;
        f_folder = that.f_folder;
        f_file = that.f_file;
        f_folderlastchangedmillisinthisrequest = that.f_folderlastchangedmillisinthisrequest;
        f_filelastchangedmillisinthisrequest = that.f_filelastchangedmillisinthisrequest;
        f_rebuild = that.f_rebuild;
    }
    
    public int getStatus() {
        return f_status;
    }

    /**
     * Can be null after the no-argument constructor, though a response read from XML always holds
     * a list, possibly empty.
     */
    public ArrayList<ListChangesFolder> getFolder() {
        return f_folder;
    }

    public ArrayList<ListChangesFile> getFile() {
        return f_file;
    }

    public Long getFolderlastchangedmillisinthisrequest() {
        return f_folderlastchangedmillisinthisrequest;
    }

    public Long getFilelastchangedmillisinthisrequest() {
        return f_filelastchangedmillisinthisrequest;
    }

    public boolean getRebuild() {
        return f_rebuild;
    }

    public void setStatus(int a_status) {
        f_status = a_status;
    }

    public void setFolder(ArrayList<ListChangesFolder> a_folder) {
        f_folder = a_folder;
    }

    public void setFile(ArrayList<ListChangesFile> a_file) {
        f_file = a_file;
    }

    public void setFolderlastchangedmillisinthisrequest(Long a_folderlastchangedmillisinthisrequest) {
        f_folderlastchangedmillisinthisrequest = a_folderlastchangedmillisinthisrequest;
    }

    public void setFilelastchangedmillisinthisrequest(Long a_filelastchangedmillisinthisrequest) {
        f_filelastchangedmillisinthisrequest = a_filelastchangedmillisinthisrequest;
    }

    public void setRebuild(boolean a_rebuild) {
        f_rebuild = a_rebuild;
    }
    
    /**
     * Lists are printed through ArrayList.toString, which uses each element's own toString. Unset
     * fields print as null.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ListChangesResponse=>");
        sb.append(" status:").append(f_status);
        sb.append(" folder:").append(f_folder);
        sb.append(" file:").append(f_file);
        sb.append(" folderlastchangedmillisinthisrequest:").append(f_folderlastchangedmillisinthisrequest);
        sb.append(" filelastchangedmillisinthisrequest:").append(f_filelastchangedmillisinthisrequest);
        sb.append(" rebuild:").append(f_rebuild);
        return sb.toString();
    }
    
}
