/*
 * Carries the reply to a shared-folder list request: a status code, a scrip and a list of
 * SharedFolderBase entries. Its toString prints each entry through the list's own toString.
 * updateToken pushes the returned scrip into a service gateway Token.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

import java.util.LinkedList;

public class GetSharedFolderListResponse {

    private int f_status = 0; 
    private String f_scrip = null; 
    private LinkedList<SharedFolderBase> f_folders = null; 

    public GetSharedFolderListResponse() {
    }

    public GetSharedFolderListResponse(int a_status, String a_scrip, LinkedList<SharedFolderBase> a_folders) {
        f_status = a_status;
        f_scrip = a_scrip;
        f_folders = a_folders;
    }

    /**
     * Copies the list reference, not the list itself, so both objects share one LinkedList and a
     * change made through either shows in the other.
     */
    public GetSharedFolderListResponse(GetSharedFolderListResponse that) {
        this.f_status = that.f_status;
        this.f_scrip = that.f_scrip;
        this.f_folders = that.f_folders;
    }

    public int getStatus() {
        return f_status;
    }

    public String getScrip() {
        return f_scrip;
    }

    public LinkedList<SharedFolderBase> getFolders() {
        return f_folders;
    }

    public void setStatus(int a_status) {
        f_status = a_status;
    }

    public void setScrip(String a_scrip) {
        f_scrip = a_scrip;
    }

    public void setFolders(LinkedList<SharedFolderBase> a_folders) {
        f_folders = a_folders;
    }

    public void updateToken(Token sgtoken) {
        // Passes the scrip on even when it is null.
        sgtoken.setScrip(getScrip());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("GetSharedFolderListResponse=>");
        sb.append(" status:").append(f_status);
        sb.append(" scrip:").append(f_scrip);
        sb.append(" folders:").append(f_folders);
        return sb.toString();
    }
}
