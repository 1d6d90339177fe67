/*
 * Holds one changed file of a listchanges reply as a mutable bean whose fields are all object
 * types, so null stands for a value the reply did not carry. ListChangesFileStaxUtil writes only
 * the non-null fields and leaves a field null when its element is missing.
 */
package com.zallenor.api.filerelay;

/**
 * One changed file of a listchanges reply (the "file" element): its id, parent folder, Base64 display name,
 * size, whether it was deleted, and when it changed.
 */
public class ListChangesFile
{
	/**
	 * All six fields start null, so a missing number reads as null rather than as 0.
	 */
	private String f_id = null;
	private String f_parent = null;
	/**
	 * Holds the text of the display element as given; nothing in this class decodes it.
	 */
	private String f_base64display = null;
	private Long f_size = null;
	private Boolean f_isdeleted = null;
	private Long f_lastchangedmillis = null;

	public ListChangesFile()
	{
	}

	public ListChangesFile(String a_id, String a_parent, String a_base64display, Long a_size, Boolean a_isdeleted, Long a_lastchangedmillis)
	{
		this.f_id = a_id;
		this.f_parent = a_parent;
		this.f_base64display = a_base64display;
		this.f_size = a_size;
		this.f_isdeleted = a_isdeleted;
		this.f_lastchangedmillis = a_lastchangedmillis;
	}

	/**
	 * Copies the six references. Long, Boolean and String values cannot change, so later setter
	 * calls on the copy leave the original untouched.
	 */
	public ListChangesFile(ListChangesFile that)
	{
		this.f_id = that.f_id;
		this.f_parent = that.f_parent;
		this.f_base64display = that.f_base64display;
		this.f_size = that.f_size;
		this.f_isdeleted = that.f_isdeleted;
		this.f_lastchangedmillis = that.f_lastchangedmillis;
	}

	public String getId()
	{
		return this.f_id;
	}

	public String getParent()
	{
		return this.f_parent;
	}

	public String getBase64display()
	{
		return this.f_base64display;
	}

	public Long getSize()
	{
		return this.f_size;
	}

	public Boolean getIsdeleted()
	{
		return this.f_isdeleted;
	}

	public Long getLastchangedmillis()
	{
		return this.f_lastchangedmillis;
	}

	public void setId(String a_id)
	{
		this.f_id = a_id;
	}

	public void setParent(String a_parent)
	{
		this.f_parent = a_parent;
	}

	public void setBase64display(String a_base64display)
	{
		this.f_base64display = a_base64display;
	}

	public void setSize(Long a_size)
	{
		this.f_size = a_size;
	}

	public void setIsdeleted(Boolean a_isdeleted)
	{
		this.f_isdeleted = a_isdeleted;
	}

	public void setLastchangedmillis(Long a_lastchangedmillis)
	{
		this.f_lastchangedmillis = a_lastchangedmillis;
	}

	@Override
	public String toString()
	{
		// Prints null for an unset field, for example "ListChangesFile=> id:null parent:null ...".
		StringBuilder sb = new StringBuilder("ListChangesFile=>");
		sb.append(" id:").append(f_id);
		sb.append(" parent:").append(f_parent);
		sb.append(" base64display:").append(f_base64display);
		sb.append(" size:").append(f_size);
		sb.append(" isdeleted:").append(f_isdeleted);
		sb.append(" lastchangedmillis:").append(f_lastchangedmillis);
		return sb.toString();
	}
}
