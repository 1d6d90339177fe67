/*
 * Holds six values describing an attachable area: owner user id, area guid, area name, numeric
 * area id, device manager host and access code. It is a plain mutable holder with empty, full and
 * copy constructors, getters, setters and a toString. Fields start as null or 0 until set.
 */
package com.zallenor.api.serviceportal;

public class AttachableArea
{
    private String f_owneruserid = null;
    private String f_areaguid = null;
    private String f_attachableareaname = null;
    /**
     * Being a primitive, the id defaults to 0, so an id that was never set cannot be told apart
     * from an explicit 0.
     */
    private long f_attachableareaid = 0;
    private String f_devicemanagerhost = null;
    private String f_accesscode = null;

    public AttachableArea (){}

    public AttachableArea (String a_owneruserid,String a_areaguid,String a_attachableareaname,long a_attachableareaid,String a_devicemanagerhost,String a_accesscode)
    {
        f_owneruserid = a_owneruserid;
        f_areaguid = a_areaguid;
        f_attachableareaname = a_attachableareaname;
        f_attachableareaid = a_attachableareaid;
        f_devicemanagerhost = a_devicemanagerhost;
        f_accesscode = a_accesscode;
    }

    /**
     * Field-by-field copy; a null argument throws NullPointerException on the first field access.
     */
    public AttachableArea (AttachableArea that)
    {
        f_owneruserid = that.f_owneruserid;
        f_areaguid = that.f_areaguid;
        f_attachableareaname = that.f_attachableareaname;
        f_attachableareaid = that.f_attachableareaid;
        f_devicemanagerhost = that.f_devicemanagerhost;
        f_accesscode = that.f_accesscode;
    }

    public String getOwneruserid(){ return f_owneruserid;}
    public String getAreaguid(){ return f_areaguid;}
    public String getAttachableareaname(){ return f_attachableareaname;}
    public long getAttachableareaid(){ return f_attachableareaid;}
    public String getDevicemanagerhost(){ return f_devicemanagerhost;}
    public String getAccesscode(){ return f_accesscode;}
    public void setOwneruserid(String a_owneruserid){ f_owneruserid = a_owneruserid ;}
    public void setAreaguid(String a_areaguid){ f_areaguid = a_areaguid ;}
    public void setAttachableareaname(String a_attachableareaname){ f_attachableareaname = a_attachableareaname ;}
    public void setAttachableareaid(long a_attachableareaid){ f_attachableareaid = a_attachableareaid ;}
    public void setDevicemanagerhost(String a_devicemanagerhost){ f_devicemanagerhost = a_devicemanagerhost ;}
    public void setAccesscode(String a_accesscode){ f_accesscode = a_accesscode ;}

    /**
     * Prints every field in declaration order, access code included. A freshly built object prints
     * AttachableArea=> owneruserid:null areaguid:null attachableareaname:null attachableareaid:0
     * devicemanagerhost:null accesscode:null.
     */
    public String toString()
    {
        StringBuilder sb = new StringBuilder("AttachableArea=>");
        sb.append(" owneruserid:").append(f_owneruserid);
        sb.append(" areaguid:").append(f_areaguid);
        sb.append(" attachableareaname:").append(f_attachableareaname);
        sb.append(" attachableareaid:").append(f_attachableareaid);
        sb.append(" devicemanagerhost:").append(f_devicemanagerhost);
        sb.append(" accesscode:").append(f_accesscode);
        return sb.toString();
    }
}
