/*
 * Carries the outcome of a folder browse, from a status code and log message through folder ids
 * and paging to lists of folders and files. Every field is a plain mutable value behind a getter
 * and setter, with no checks. The copy constructor copies references only, and updateToken hands
 * the scrip on to a service-gateway Token.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

import java.util.LinkedList;

public class SimplifyFolderBrowseResponse {

     /**
      * The primitive status defaults to 0 and can never be null, while every other field starts
      * null.
      */
     private int f_status = 0; 
    private String f_logmessage = null; 
    private String f_scrip = null; 
    private String f_rawfoldername = null; 
    private Long f_parent = null; 
    private Long f_rootfolderid = null; 
    private SimplifyPage f_page = null; 
    /**
     * With the no-argument constructor, the folder and file lists stay null until set.
     * SimplifyFolderBrowseResponseStaxUtil.readFromXMLEvent, by contrast, always passes non-null,
     * possibly empty, lists.
     */
    private LinkedList<SimplifyFolder> f_folders = null; 
    private LinkedList<SimplifyFile> f_files = null; 
    private String f_owner = null; 
    
    
    public SimplifyFolderBrowseResponse() {
    }
    
    public SimplifyFolderBrowseResponse(int a_status, String a_logmessage, String a_scrip, String a_rawfoldername, Long a_parent, Long a_rootfolderid, SimplifyPage a_page, LinkedList<SimplifyFolder> a_folders, LinkedList<SimplifyFile> a_files, String a_owner) {
    f_status = a_status;
    f_logmessage = a_logmessage;
    f_scrip = a_scrip;
    f_rawfoldername = a_rawfoldername;
    f_parent = a_parent;
    f_rootfolderid = a_rootfolderid;
    f_page = a_page;
    f_folders = a_folders;
    f_files = a_files;
    f_owner = a_owner;
     }
     
     /**
      * This is a shallow copy: the page and both lists are shared, so adding a folder to the
      * copy's list also adds it to the original's.
      */
     public SimplifyFolderBrowseResponse(SimplifyFolderBrowseResponse that) {
    f_status = that.f_status;
    f_logmessage = that.f_logmessage;
    f_scrip = that.f_scrip;
    f_rawfoldername = that.f_rawfoldername;
    f_parent = that.f_parent;
    f_rootfolderid = that.f_rootfolderid;
    f_page = that.f_page;
    f_folders = that.f_folders;
    f_files = that.f_files;
    f_owner = that.f_owner;
     }
     
    
        public int getStatus() {
            return f_status;
        }
    
        public String getLogmessage() {
            return f_logmessage;
        }
    
        public String getScrip() {
            return f_scrip;
        }
    
        public String getRawfoldername() {
            return f_rawfoldername;
        }
    
        public Long getParent() {
            return f_parent;
        }
    
        public Long getRootfolderid() {
            return f_rootfolderid;
        }
    
        public SimplifyPage getPage() {
            return f_page;
        }
    
        /**
         * Returns the stored list itself, so callers that modify it change this response.
         */
        public LinkedList<SimplifyFolder> getFolders() {
            return f_folders;
        }
    
        public LinkedList<SimplifyFile> getFiles() {
            return f_files;
        }
    
        public String getOwner() {
            return f_owner;
        }
    

        public void setStatus(int a_status) {
            f_status = a_status;
        }
    
        public void setLogmessage(String a_logmessage) {
            f_logmessage = a_logmessage;
        }
    
        public void setScrip(String a_scrip) {
            f_scrip = a_scrip;
        }
    
        public void setRawfoldername(String a_rawfoldername) {
            f_rawfoldername = a_rawfoldername;
        }
    
        public void setParent(Long a_parent) {
            f_parent = a_parent;
        }
    
        public void setRootfolderid(Long a_rootfolderid) {
            f_rootfolderid = a_rootfolderid;
        }
    
        public void setPage(SimplifyPage a_page) {
            f_page = a_page;
        }
    
        public void setFolders(LinkedList<SimplifyFolder> a_folders) {
            f_folders = a_folders;
        }
    
        public void setFiles(LinkedList<SimplifyFile> a_files) {
            f_files = a_files;
        }
    
        public void setOwner(String a_owner) {
            f_owner = a_owner;
        }
    

    /**
     * Passes the scrip to the token, handing over null when this response has no scrip. A null
     * token throws NullPointerException.
     */
    public void updateToken(Token sgtoken) {
        sgtoken.setScrip(getScrip());
    }


    @Override
    public String toString() {
        // Nested values print through their own toString, null fields print as "null", and lists
        // print their elements in order.
        StringBuilder sb = new StringBuilder("SimplifyFolderBrowseResponse=>");
        sb.append(" status:").append(f_status);
        sb.append(" logmessage:").append(f_logmessage);
        sb.append(" scrip:").append(f_scrip);
        sb.append(" rawfoldername:").append(f_rawfoldername);
        sb.append(" parent:").append(f_parent);
        sb.append(" rootfolderid:").append(f_rootfolderid);
        sb.append(" page:").append(f_page);
        sb.append(" folders:").append(f_folders);
        sb.append(" files:").append(f_files);
        sb.append(" owner:").append(f_owner);
        return sb.toString();
    }

}
