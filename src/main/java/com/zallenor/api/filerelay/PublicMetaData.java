/*
 * Holds eight text values describing a published folder or file, all String and all null until set
 * through the constructor or a setter. Its setters make it mutable. PublicFolderBase and
 * PublicFileBase keep it by reference, so a change here is seen through every object holding this
 * instance.
 */
package com.zallenor.api.filerelay;

/**
 * Metadata of a public (published) folder or file, the "metadata" element of PublicFolderBase and PublicFileBase.
 */
public class PublicMetaData
{
	private String f_tag = null;
	private String f_name = null;
	private String f_version = null;
	private String f_disp = null;
	private String f_desc = null;
	private String f_sharelink = null;
	private String f_domain = null;
	private String f_author = null;

	public PublicMetaData()
	{
	}

	/**
	 * All arguments are String and go in field order: tag, name, version, disp, desc, sharelink,
	 * domain, author. A swapped pair therefore compiles without notice.
	 */
	public PublicMetaData(String a_tag, String a_name, String a_version, String a_disp, String a_desc, String a_sharelink, String a_domain, String a_author)
	{
		this.f_tag = a_tag;
		this.f_name = a_name;
		this.f_version = a_version;
		this.f_disp = a_disp;
		this.f_desc = a_desc;
		this.f_sharelink = a_sharelink;
		this.f_domain = a_domain;
		this.f_author = a_author;
	}

	/**
	 * A field-by-field copy; since String cannot change in place, the result is independent of the
	 * source, unlike the shared reference a PublicFolderBase or PublicFileBase copy keeps.
	 */
	public PublicMetaData(PublicMetaData that)
	{
		this.f_tag = that.f_tag;
		this.f_name = that.f_name;
		this.f_version = that.f_version;
		this.f_disp = that.f_disp;
		this.f_desc = that.f_desc;
		this.f_sharelink = that.f_sharelink;
		this.f_domain = that.f_domain;
		this.f_author = that.f_author;
	}

	public String getTag()
	{
		return this.f_tag;
	}

	public String getName()
	{
		return this.f_name;
	}

	public String getVersion()
	{
		return this.f_version;
	}

	public String getDisp()
	{
		return this.f_disp;
	}

	public String getDesc()
	{
		return this.f_desc;
	}

	public String getSharelink()
	{
		return this.f_sharelink;
	}

	public String getDomain()
	{
		return this.f_domain;
	}

	public String getAuthor()
	{
		return this.f_author;
	}

	public void setTag(String a_tag)
	{
		this.f_tag = a_tag;
	}

	public void setName(String a_name)
	{
		this.f_name = a_name;
	}

	public void setVersion(String a_version)
	{
		this.f_version = a_version;
	}

	public void setDisp(String a_disp)
	{
		this.f_disp = a_disp;
	}

	public void setDesc(String a_desc)
	{
		this.f_desc = a_desc;
	}

	public void setSharelink(String a_sharelink)
	{
		this.f_sharelink = a_sharelink;
	}

	public void setDomain(String a_domain)
	{
		this.f_domain = a_domain;
	}

	public void setAuthor(String a_author)
	{
		this.f_author = a_author;
	}

	@Override
	public String toString()
	{
		// Fields print in declaration order, with null ones shown as null.
		StringBuilder sb = new StringBuilder("PublicMetaData=>");
		sb.append(" tag:").append(f_tag);
		sb.append(" name:").append(f_name);
		sb.append(" version:").append(f_version);
		sb.append(" disp:").append(f_disp);
		sb.append(" desc:").append(f_desc);
		sb.append(" sharelink:").append(f_sharelink);
		sb.append(" domain:").append(f_domain);
		sb.append(" author:").append(f_author);
		return sb.toString();
	}
}
