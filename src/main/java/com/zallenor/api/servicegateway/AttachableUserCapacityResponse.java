package com.zallenor.api.servicegateway;

import java.util.ArrayList;

/**
 * Response carrying a status, a list of members, the invitees who have not yet confirmed, and an
 * expired flag.
 */
public class AttachableUserCapacityResponse { // NOPMD
	
	/** The f_status. */
	private int f_status = 0; // NOPMD
	
	/** The f_member. */
	private ArrayList<AttachableMemberCapacity> f_member = null; // NOPMD
	
	/** The f_notconfirmyetinvitee. */
	private ArrayList<String> f_notconfirmyetinvitee = null; // NOPMD
	
	/** The f_isexpired. */
	private boolean f_isexpired = false; // NOPMD
	
	/**
	 * Instantiates a new attachable user capacity response.
	 */
	public AttachableUserCapacityResponse()
	{
		
	}
	
	/**
	 * Instantiates a new attachable user capacity response.
	 *
	 * @param a_status the a_status
	 * @param a_member the a_member
	 * @param a_notconfirmyetinvitee the a_notconfirmyetinvitee
	 * @param a_isexpired the a_isexpired
	 */
	public AttachableUserCapacityResponse(
		int a_status, 
		ArrayList<AttachableMemberCapacity> a_member, 
		ArrayList<String> a_notconfirmyetinvitee, 
		boolean a_isexpired) 
	{
		f_status = a_status;
		f_member = a_member;
		f_notconfirmyetinvitee = a_notconfirmyetinvitee;
		f_isexpired = a_isexpired;
	}
	
	/**
	 * Instantiates a new attachable user capacity response.
	 *
	 * @param that the that
	 */
	public AttachableUserCapacityResponse(AttachableUserCapacityResponse that)
	{
		// Shallow copy: both objects share the same ArrayList instances, so changing a list
		// through one is visible through the other.
		f_status = that.f_status;
		f_member = that.f_member;
		f_notconfirmyetinvitee = that.f_notconfirmyetinvitee;
		f_isexpired = that.f_isexpired;
	}
	
	/**
	 * Gets the status.
	 *
	 * @return the status
	 */
	public int getStatus()
	{
		return f_status;
	}
	
	/**
	 * Gets the member.
	 *
	 * @return the member
	 */
	public ArrayList<AttachableMemberCapacity> getMember()
	{
		// Returns the live list, not a copy.
		return f_member;
	}
	
	/**
	 * Gets the notconfirmyetinvitee.
	 *
	 * @return the notconfirmyetinvitee
	 */
	public ArrayList<String> getNotconfirmyetinvitee()
	{
		return f_notconfirmyetinvitee;
	}
	
	/**
	 * Gets the isexpired.
	 *
	 * @return the isexpired
	 */
	public boolean getIsexpired()
	{
		return f_isexpired;
	}
	
	/**
	 * Sets the status.
	 *
	 * @param a_status the new status
	 */
	public void setStatus(int a_status)
	{
		f_status = a_status;
	}
	
	/**
	 * Sets the member.
	 *
	 * @param a_member the new member
	 */
	public void setMember(ArrayList<AttachableMemberCapacity> a_member)
	{
		f_member = a_member;
	}
	
	/**
	 * Sets the notconfirmyetinvitee.
	 *
	 * @param a_notconfirmyetinvitee the new notconfirmyetinvitee
	 */
	public void setNotconfirmyetinvitee(ArrayList<String> a_notconfirmyetinvitee)
	{
		f_notconfirmyetinvitee = a_notconfirmyetinvitee;
	}
	
	/**
	 * Sets the isexpired.
	 *
	 * @param a_isexpired the new isexpired
	 */
	public void setIsexpired(boolean a_isexpired)
	{
		f_isexpired = a_isexpired;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString()
	{
		// Lists are printed using their own toString, which calls toString on each member.
		StringBuilder sb = new StringBuilder("AttachableUserCapacityResponse=>");
		
		sb.append(" status:");
		sb.append(f_status);
		
		sb.append(" member:");
		sb.append(f_member);
		
		sb.append(" notconfirmyetinvitee:");
		sb.append(f_notconfirmyetinvitee);
		
		sb.append(" isexpired:");
		sb.append(f_isexpired);
		
		return sb.toString();
	}
}
