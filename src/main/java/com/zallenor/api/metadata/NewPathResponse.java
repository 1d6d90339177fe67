/*
 * Mutable holder for a newpath response: an int status, three optional strings and a list of Path
 * entries. Fields start at 0 and null when the no-argument constructor is used.
 */
package com.zallenor.api.metadata;

import java.util.ArrayList;

public class NewPathResponse
{
    private int f_status = 0;
    private String f_file = null;
    private String f_folder = null;
    private String f_pairid = null;
    /**
     * Null by default. The readers in this package always pass a non-null list, possibly empty,
     * and the writers skip a null list.
     */
    private ArrayList<Path> f_path = null;

    public NewPathResponse()
    {
    }
    
    public NewPathResponse(int a_status, String a_file, String a_folder, String a_pairid, ArrayList<Path> a_path)
    {
        f_status = a_status;
        f_file = a_file;
        f_folder = a_folder;
        f_pairid = a_pairid;
        f_path = a_path;
    }
    
    public NewPathResponse(NewPathResponse that)
    {
        f_status = that.f_status;
        f_file = that.f_file;
        f_folder = that.f_folder;
        f_pairid = that.f_pairid;
        // This is a shallow copy: both objects share one list, so adding a Path through either
        // object shows in both.
        f_path = that.f_path;
    }
    
    public int getStatus()
    {
        return f_status;
    }
    public String getFile()
    {
        return f_file;
    }
    public String getFolder()
    {
        return f_folder;
    }
    public String getPairid()
    {
        return f_pairid;
    }
    public ArrayList<Path> getPath()
    {
        // Returns the stored list itself, so changes made by the caller change this response.
        return f_path;
    }

    public void setStatus(int a_status)
    {
        f_status = a_status;
    }
    public void setFile(String a_file)
    {
        f_file = a_file;
    }
    public void setFolder(String a_folder)
    {
        f_folder = a_folder;
    }
    public void setPairid(String a_pairid)
    {
        f_pairid = a_pairid;
    }
    public void setPath(ArrayList<Path> a_path)
    {
        f_path = a_path;
    }
    
    @Override
    public String toString()
    {
        // A default instance prints as "NewPathResponse=> status:0 file:null folder:null
        // pairid:null path:null". A non-null list is printed with each Path's own toString.
        StringBuilder sb = new StringBuilder("NewPathResponse=>");
        sb.append(" status:");
        sb.append(f_status);

        sb.append(" file:");
        sb.append(f_file);

        sb.append(" folder:");
        sb.append(f_folder);

        sb.append(" pairid:");
        sb.append(f_pairid);

        sb.append(" path:");
        sb.append(f_path);

        return sb.toString();
    }
}
