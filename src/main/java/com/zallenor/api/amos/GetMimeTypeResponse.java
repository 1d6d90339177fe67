/*
 * Carries a single MIME type string, null until set, that GetMimeTypeResponseHelper reads from and
 * writes to XML.
 */
package com.zallenor.api.amos;

public class GetMimeTypeResponse
{
	private String f_mimetype;

	public GetMimeTypeResponse()
	{
		this.f_mimetype = null;
	}

	public GetMimeTypeResponse(String a_mimetype)
	{
		this.f_mimetype = a_mimetype;
	}

	public GetMimeTypeResponse(GetMimeTypeResponse that)
	{
		this.f_mimetype = that.f_mimetype;
	}

	public String getMimetype()
	{
		return this.f_mimetype;
	}

	public void setMimetype(String a_mimetype)
	{
		this.f_mimetype = a_mimetype;
	}

	@Override
	public String toString()
	{
		// A null type prints as "GetMimeTypeResponse=> mimetype:null".
		StringBuilder sb = new StringBuilder("GetMimeTypeResponse=>");
		sb.append(" mimetype:").append(this.f_mimetype);
		return sb.toString();
	}
}
