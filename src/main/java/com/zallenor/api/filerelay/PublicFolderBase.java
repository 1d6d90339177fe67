/*
 * Holds the fourteen values of one folder in a public listing as nullable objects, set through the
 * all-fields constructor or setters and read back unchanged through getters. Unlike PublicFileBase
 * it has no status, size, isinfected or headversion, but it adds treesize. The PublicMetaData
 * reference is the one mutable member, and copies share it.
 */
package com.zallenor.api.filerelay;

/**
 * A folder of a public folder listing (folderbrowsepublic), like FolderBase but with PublicMetaData.
 * attribute holds the raw attribute element as XML text.
 */
public class PublicFolderBase
{
	private String f_id = null;
	/**
	 * A nullable Long; nothing in this class computes it, so it holds whatever value was passed
	 * in.
	 */
	private Long f_treesize = null;
	private String f_base64display = null;
	private String f_attribute = null;
	/**
	 * Boolean objects, so each flag has three states: true, false, and null for not set.
	 */
	private Boolean f_issharing = null;
	private Boolean f_isencrypted = null;
	private Boolean f_isowner = null;
	private Boolean f_isbackup = null;
	private Boolean f_isorigdeleted = null;
	private Boolean f_ispublic = null;
	/**
	 * Stored as text; no parsing or time-zone handling happens here.
	 */
	private String f_createdtime = null;
	private String f_markid = null;
	/**
	 * Mutable and held by reference, so changes through PublicMetaData setters show in every
	 * folder object pointing at that instance.
	 */
	private PublicMetaData f_metadata = null;
	private Boolean f_isgroupaware = null;

	public PublicFolderBase()
	{
	}

	/**
	 * Parameters follow field order with treesize second; several neighbouring arguments share
	 * type Boolean or String, so a swapped pair compiles without warning.
	 */
	public PublicFolderBase(String a_id, Long a_treesize, String a_base64display, String a_attribute, Boolean a_issharing, Boolean a_isencrypted, Boolean a_isowner, Boolean a_isbackup, Boolean a_isorigdeleted, Boolean a_ispublic, String a_createdtime, String a_markid, PublicMetaData a_metadata, Boolean a_isgroupaware)
	{
		this.f_id = a_id;
		this.f_treesize = a_treesize;
		this.f_base64display = a_base64display;
		this.f_attribute = a_attribute;
		this.f_issharing = a_issharing;
		this.f_isencrypted = a_isencrypted;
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
	 * Copies every reference as is: the copy and the source share one PublicMetaData, while the
	 * other thirteen values cannot be changed in place.
	 */
	public PublicFolderBase(PublicFolderBase that)
	{
		this.f_id = that.f_id;
		this.f_treesize = that.f_treesize;
		this.f_base64display = that.f_base64display;
		this.f_attribute = that.f_attribute;
		this.f_issharing = that.f_issharing;
		this.f_isencrypted = that.f_isencrypted;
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
		return this.f_id;
	}

	public Long getTreesize()
	{
		return this.f_treesize;
	}

	public String getBase64display()
	{
		return this.f_base64display;
	}

	public String getAttribute()
	{
		return this.f_attribute;
	}

	public Boolean getIssharing()
	{
		return this.f_issharing;
	}

	public Boolean getIsencrypted()
	{
		return this.f_isencrypted;
	}

	public Boolean getIsowner()
	{
		return this.f_isowner;
	}

	public Boolean getIsbackup()
	{
		return this.f_isbackup;
	}

	public Boolean getIsorigdeleted()
	{
		return this.f_isorigdeleted;
	}

	public Boolean getIspublic()
	{
		return this.f_ispublic;
	}

	public String getCreatedtime()
	{
		return this.f_createdtime;
	}

	public String getMarkid()
	{
		return this.f_markid;
	}

	public PublicMetaData getMetadata()
	{
		return this.f_metadata;
	}

	public Boolean getIsgroupaware()
	{
		return this.f_isgroupaware;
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

	public void setIssharing(Boolean a_issharing)
	{
		this.f_issharing = a_issharing;
	}

	public void setIsencrypted(Boolean a_isencrypted)
	{
		this.f_isencrypted = a_isencrypted;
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

	public void setMetadata(PublicMetaData a_metadata)
	{
		this.f_metadata = a_metadata;
	}

	public void setIsgroupaware(Boolean a_isgroupaware)
	{
		this.f_isgroupaware = a_isgroupaware;
	}

	@Override
	public String toString()
	{
		// Null fields print as null; the metadata is printed through PublicMetaData.toString.
		StringBuilder sb = new StringBuilder("PublicFolderBase=>");
		sb.append(" id:").append(f_id);
		sb.append(" treesize:").append(f_treesize);
		sb.append(" base64display:").append(f_base64display);
		sb.append(" attribute:").append(f_attribute);
		sb.append(" issharing:").append(f_issharing);
		sb.append(" isencrypted:").append(f_isencrypted);
		sb.append(" isowner:").append(f_isowner);
		sb.append(" isbackup:").append(f_isbackup);
		sb.append(" isorigdeleted:").append(f_isorigdeleted);
		sb.append(" ispublic:").append(f_ispublic);
		sb.append(" createdtime:").append(f_createdtime);
		sb.append(" markid:").append(f_markid);
		sb.append(" metadata:").append(f_metadata);
		sb.append(" isgroupaware:").append(f_isgroupaware);
		return sb.toString();
	}
}
