/*
 * Holds one folder record as a set of optional fields. Every field is a boxed type or an object
 * reference and starts as null, so null means the value was not supplied. FolderBaseStaxUtil fills
 * an instance from a "folder" XML element through the full constructor, and writes one back out.
 * The two constructors and toString all walk the same fields in the same order, so a new field has
 * to be added to each of them and to the XML utility.
 */
package com.zallenor.api.filerelay;

public class FolderBase
{
    private String f_id = null;
    /**
     * Set from the "treesize" element by Long.parseLong. It stays null when that element is absent
     * or empty.
     */
    private Long f_treesize = null;
    /**
     * Holds the text of the "display" element unchanged. This class never decodes it.
     */
    private String f_base64display = null;
    /**
     * Holds the whole attribute element as raw XML text, with its tags. The writers parse it
     * again, so it must stay well-formed XML.
     */
    private String f_attribute = null;
    private Boolean f_isencrypted = null;
    private Boolean f_issharing = null;
    private Boolean f_isowner = null;
    private Boolean f_isbackup = null;
    private Boolean f_isorigdeleted = null;
    private Boolean f_ispublic = null;
    /**
     * Kept as the text the reader saw. It is never parsed into a time type.
     */
    private String f_createdtime = null;
    private String f_markid = null;
    /**
     * Nested object that MetaDataStaxUtil reads and writes as its own XML subtree.
     */
    private MetaData f_metadata = null;
    private Boolean f_isgroupaware = null;

    public FolderBase()
    {
    }

    /**
     * Takes its parameters in field order, and FolderBaseStaxUtil.readFromXMLEvent relies on that
     * order. Several neighbouring parameters share a type (eight Booleans, five Strings), so a
     * swapped argument still compiles and silently ends up in the wrong field.
     */
    public FolderBase(String a_id, Long a_treesize, String a_base64display, String a_attribute, Boolean a_isencrypted, Boolean a_issharing, Boolean a_isowner, Boolean a_isbackup, Boolean a_isorigdeleted, Boolean a_ispublic, String a_createdtime, String a_markid, MetaData a_metadata, Boolean a_isgroupaware)
    {
        this.f_id = a_id;
        this.f_treesize = a_treesize;
        this.f_base64display = a_base64display;
        this.f_attribute = a_attribute;
        this.f_isencrypted = a_isencrypted;
        this.f_issharing = a_issharing;
        this.f_isowner = a_isowner;
        this.f_isbackup = a_isbackup;
        this.f_isorigdeleted = a_isorigdeleted;
        this.f_ispublic = a_ispublic;
        this.f_createdtime = a_createdtime;
        this.f_markid = a_markid;
        this.f_metadata = a_metadata;
        this.f_isgroupaware = a_isgroupaware;
    }

    /**
     * Makes a shallow copy. Both objects refer to the same MetaData instance, so changes made
     * through that object show in both. That must not be null, or a NullPointerException is
     * thrown.
     */
    public FolderBase(FolderBase that)
    {
        this.f_id = that.f_id;
        this.f_treesize = that.f_treesize;
        this.f_base64display = that.f_base64display;
        this.f_attribute = that.f_attribute;
        this.f_isencrypted = that.f_isencrypted;
        this.f_issharing = that.f_issharing;
        this.f_isowner = that.f_isowner;
        this.f_isbackup = that.f_isbackup;
        this.f_isorigdeleted = that.f_isorigdeleted;
        this.f_ispublic = that.f_ispublic;
        this.f_createdtime = that.f_createdtime;
        this.f_markid = that.f_markid;
        this.f_metadata = that.f_metadata;
        this.f_isgroupaware = that.f_isgroupaware;
    }

    public String getId()
    {
        return f_id;
    }

    public Long getTreesize()
    {
        return f_treesize;
    }

    public String getBase64display()
    {
        return f_base64display;
    }

    public String getAttribute()
    {
        return f_attribute;
    }

    public Boolean getIsencrypted()
    {
        return f_isencrypted;
    }

    public Boolean getIssharing()
    {
        return f_issharing;
    }

    public Boolean getIsowner()
    {
        return f_isowner;
    }

    public Boolean getIsbackup()
    {
        return f_isbackup;
    }

    public Boolean getIsorigdeleted()
    {
        return f_isorigdeleted;
    }

    public Boolean getIspublic()
    {
        return f_ispublic;
    }

    public String getCreatedtime()
    {
        return f_createdtime;
    }

    public String getMarkid()
    {
        return f_markid;
    }

    public MetaData getMetadata()
    {
        return f_metadata;
    }

    public Boolean getIsgroupaware()
    {
        return f_isgroupaware;
    }

    public void setId(String a_id)
    {
        this.f_id = a_id;
    }

    public void setTreesize(Long a_treesize)
    {
        this.f_treesize = a_treesize;
    }

    public void setBase64display(String a_base64display)
    {
        this.f_base64display = a_base64display;
    }

    public void setAttribute(String a_attribute)
    {
        this.f_attribute = a_attribute;
    }

    public void setIsencrypted(Boolean a_isencrypted)
    {
        this.f_isencrypted = a_isencrypted;
    }

    public void setIssharing(Boolean a_issharing)
    {
        this.f_issharing = a_issharing;
    }

    public void setIsowner(Boolean a_isowner)
    {
        this.f_isowner = a_isowner;
    }

    public void setIsbackup(Boolean a_isbackup)
    {
        this.f_isbackup = a_isbackup;
    }

    public void setIsorigdeleted(Boolean a_isorigdeleted)
    {
        this.f_isorigdeleted = a_isorigdeleted;
    }

    public void setIspublic(Boolean a_ispublic)
    {
        this.f_ispublic = a_ispublic;
    }

    public void setCreatedtime(String a_createdtime)
    {
        this.f_createdtime = a_createdtime;
    }

    public void setMarkid(String a_markid)
    {
        this.f_markid = a_markid;
    }

    public void setMetadata(MetaData a_metadata)
    {
        this.f_metadata = a_metadata;
    }

    public void setIsgroupaware(Boolean a_isgroupaware)
    {
        this.f_isgroupaware = a_isgroupaware;
    }

    /**
     * Prints every field, including nulls, which appear as "null". The metadata field is printed
     * through its own toString.
     */
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder("FolderBase=>");
        sb.append(" id:").append(this.f_id);
        sb.append(" treesize:").append(this.f_treesize);
        sb.append(" base64display:").append(this.f_base64display);
        sb.append(" attribute:").append(this.f_attribute);
        sb.append(" isencrypted:").append(this.f_isencrypted);
        sb.append(" issharing:").append(this.f_issharing);
        sb.append(" isowner:").append(this.f_isowner);
        sb.append(" isbackup:").append(this.f_isbackup);
        sb.append(" isorigdeleted:").append(this.f_isorigdeleted);
        sb.append(" ispublic:").append(this.f_ispublic);
        sb.append(" createdtime:").append(this.f_createdtime);
        sb.append(" markid:").append(this.f_markid);
        sb.append(" metadata:").append(this.f_metadata);
        sb.append(" isgroupaware:").append(this.f_isgroupaware);
        return sb.toString();
    }

}
