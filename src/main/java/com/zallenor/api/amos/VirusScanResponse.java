/*
 * Holds a single infected flag for a virus scan result, false by default, which
 * VirusScanResponseHelper reads and writes as XML.
 */
package com.zallenor.api.amos;

public class VirusScanResponse
{
	private boolean f_isInfected;

	public VirusScanResponse()
	{
		this.f_isInfected = false;
	}

	public VirusScanResponse(boolean a_isInfected)
	{
		this.f_isInfected = a_isInfected;
	}

	public VirusScanResponse(VirusScanResponse that)
	{
		this.f_isInfected = that.f_isInfected;
	}

	public boolean getIsInfected()
	{
		return this.f_isInfected;
	}

	public void setIsInfected(boolean a_isInfected)
	{
		this.f_isInfected = a_isInfected;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder("VirusScanResponse=>");
		// Prints, for example, "VirusScanResponse=> isInfected:true".
		sb.append(" isInfected:").append(this.f_isInfected);
		return sb.toString();
	}
}
