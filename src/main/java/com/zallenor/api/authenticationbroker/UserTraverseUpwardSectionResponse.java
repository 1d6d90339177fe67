/*
 * Mutable bean for the traverse-upward-section reply, holding an int status and a list of
 * SectionInfo. The copy constructor and the setters share the list reference rather than copying
 * it, so a change to the list shows through every response that holds it. toString prints the list
 * through ArrayList.toString, or prints null.
 */
package com.zallenor.api.authenticationbroker;

import java.util.ArrayList;

public class UserTraverseUpwardSectionResponse
{
	private int f_status = 0;
	private ArrayList<SectionInfo> f_sectioninfo = null;

	public UserTraverseUpwardSectionResponse()
	{
	}

	public UserTraverseUpwardSectionResponse( int a_status, ArrayList<SectionInfo> a_sectioninfo )
	{
		f_status = a_status;
		f_sectioninfo = a_sectioninfo;
	}

	public UserTraverseUpwardSectionResponse( UserTraverseUpwardSectionResponse that )
	{
		f_status = that.f_status;
		f_sectioninfo = that.f_sectioninfo;
	}

	public int getStatus()
	{
		return f_status;
	}

	public ArrayList<SectionInfo> getSectioninfo()
	{
		return f_sectioninfo;
	}

	public void setStatus( int a_status )
	{
		f_status = a_status;
	}

	public void setSectioninfo( ArrayList<SectionInfo> a_sectioninfo )
	{
		f_sectioninfo = a_sectioninfo;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder( "UserTraverseUpwardSectionResponse=>" );
		sb.append( " status:" ).append( f_status );
		sb.append( " sectioninfo:" ).append( f_sectioninfo );
		return sb.toString();
	}
}
