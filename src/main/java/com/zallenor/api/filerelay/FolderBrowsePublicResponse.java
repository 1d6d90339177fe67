/*
 * Mutable result of a public folder browse. It carries a status, a scrip value, descriptions of
 * the parent and current folder, paging data, and lists of public folders and files. updateToken
 * copies the scrip into a service gateway Token, so a later call can use the value this response
 * carried.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

import java.util.LinkedList;

public class FolderBrowsePublicResponse
{

    /**
     * Primitive int, so an instance made by the no-arg constructor reports status 0, not null.
     */
    private int f_status = 0;
    private String f_scrip = null;
    private Parent f_parentfolder = null;
    private Self f_selffolder = null;
    private PageRsp f_page = null;
    /**
     * Either list may be null when it was never set.
     */
    private LinkedList<PublicFolderBase> f_folders = null;
    private LinkedList<PublicFileBase> f_files = null;

    public FolderBrowsePublicResponse()
    {
    }

    public FolderBrowsePublicResponse(int a_status, String a_scrip, Parent a_parentfolder, Self a_selffolder, PageRsp a_page, LinkedList<PublicFolderBase> a_folders, LinkedList<PublicFileBase> a_files)
    {
        this.f_status = a_status;
        this.f_scrip = a_scrip;
        this.f_parentfolder = a_parentfolder;
        this.f_selffolder = a_selffolder;
        this.f_page = a_page;
        this.f_folders = a_folders;
        this.f_files = a_files;
    }

    /**
     * Makes a shallow copy. Both objects share the same lists, so adding to getFolders() on the
     * copy also changes the original.
     */
    public FolderBrowsePublicResponse(FolderBrowsePublicResponse that)
    {
        this.f_status = that.f_status;
        this.f_scrip = that.f_scrip;
        this.f_parentfolder = that.f_parentfolder;
        this.f_selffolder = that.f_selffolder;
        this.f_page = that.f_page;
        this.f_folders = that.f_folders;
        this.f_files = that.f_files;
    }

    public int getStatus()
    {
        return f_status;
    }

    public String getScrip()
    {
        return f_scrip;
    }

    public Parent getParentfolder()
    {
        return f_parentfolder;
    }

    public Self getSelffolder()
    {
        return f_selffolder;
    }

    public PageRsp getPage()
    {
        return f_page;
    }

    /**
     * Returns the internal list itself, so changes made by the caller affect this response.
     */
    public LinkedList<PublicFolderBase> getFolders()
    {
        return f_folders;
    }

    public LinkedList<PublicFileBase> getFiles()
    {
        return f_files;
    }

    public void setStatus(int a_status)
    {
        this.f_status = a_status;
    }

    public void setScrip(String a_scrip)
    {
        this.f_scrip = a_scrip;
    }

    public void setParentfolder(Parent a_parentfolder)
    {
        this.f_parentfolder = a_parentfolder;
    }

    public void setSelffolder(Self a_selffolder)
    {
        this.f_selffolder = a_selffolder;
    }

    public void setPage(PageRsp a_page)
    {
        this.f_page = a_page;
    }

    public void setFolders(LinkedList<PublicFolderBase> a_folders)
    {
        this.f_folders = a_folders;
    }

    public void setFiles(LinkedList<PublicFileBase> a_files)
    {
        this.f_files = a_files;
    }

    /**
     * Always overwrites the token's scrip, even with null when no scrip was set. sgtoken must not
     * be null.
     */
    public void updateToken(Token sgtoken)
    {
        sgtoken.setScrip(this.getScrip());
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder("FolderBrowsePublicResponse=>");
        sb.append(" status:").append(this.f_status);
        sb.append(" scrip:").append(this.f_scrip);
        sb.append(" parentfolder:").append(this.f_parentfolder);
        sb.append(" selffolder:").append(this.f_selffolder);
        sb.append(" page:").append(this.f_page);
        sb.append(" folders:").append(this.f_folders);
        // The lists print through LinkedList.toString, so each element's own toString appears in
        // brackets.
        sb.append(" files:").append(this.f_files);
        return sb.toString();
    }
}
