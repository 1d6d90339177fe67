/*
 * Wraps one EntryListElemForListFiles, null until set, as the body of a list-files result that
 * ListFilesResponseHelper serializes.
 */
package com.zallenor.api.amos;

public class ListFilesResponse
{
	private EntryListElemForListFiles f_entrylist;

	public ListFilesResponse()
	{
		this.f_entrylist = null;
	}

	public ListFilesResponse(EntryListElemForListFiles a_entrylist)
	{
		this.f_entrylist = a_entrylist;
	}

	/**
	 * The copy shares the same entry list object with its source rather than duplicating it.
	 */
	public ListFilesResponse(ListFilesResponse that)
	{
		this.f_entrylist = that.f_entrylist;
	}

	public EntryListElemForListFiles getEntrylist()
	{
		return this.f_entrylist;
	}

	public void setEntrylist(EntryListElemForListFiles a_entrylist)
	{
		this.f_entrylist = a_entrylist;
	}

	@Override
	public String toString()
	{
		// Uses the entry list's own toString; a null list prints as "null".
		StringBuilder sb = new StringBuilder("ListFilesResponse=>");
		sb.append(" entrylist:").append(this.f_entrylist);
		return sb.toString();
	}
}
