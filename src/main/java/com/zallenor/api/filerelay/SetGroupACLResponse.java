package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

import java.util.ArrayList;

/**
* SetGroupACL 設定群組可存取人員與權限對應關係
* <pre><b>Example:</b> 
* SetGroupACLResponse obj = new SetGroupACLResponse();</pre>
*/ 
public class SetGroupACLResponse {
	/**
	 * Primitive fields default to 0 or false, so "not set" cannot be told apart from a real zero
	 * or false; folderquota is a Long so that it can stay null.
	 */
	private int f_status = 0;
	private String f_scrip = null;
	private String f_sharecode = null;
	private int f_ispasswordneeded = 0;
	private boolean f_isgroupaware = false;
	/**
	 * Lists stay null until set; callers must check for null before they iterate.
	 */
	private ArrayList<GroupACLEntry> f_groupacls = null;
	private String f_nonmemberprivilege = null;
	private boolean f_isbulletin = false;
	private String f_expiredtime = null;
	private Long f_folderquota = null;
	private String f_clientset = null;
	private ArrayList<String> f_invaliduserid = null;

/**
* Create an empty instance.   
*/
	public SetGroupACLResponse() { }
	
/**
* Create a new, fully initialized instance.   
*/
	public SetGroupACLResponse( int a_status, String a_scrip, String a_sharecode, int a_ispasswordneeded, boolean a_isgroupaware, ArrayList<GroupACLEntry> a_groupacls, String a_nonmemberprivilege, boolean a_isbulletin, String a_expiredtime, Long a_folderquota, String a_clientset, ArrayList<String> a_invaliduserid) {
		f_status = a_status;
		f_scrip = a_scrip;
		f_sharecode = a_sharecode;
		f_ispasswordneeded = a_ispasswordneeded;
		f_isgroupaware = a_isgroupaware;
		f_groupacls = a_groupacls;
		f_nonmemberprivilege = a_nonmemberprivilege;
		f_isbulletin = a_isbulletin;
		f_expiredtime = a_expiredtime;
		f_folderquota = a_folderquota;
		f_clientset = a_clientset;
		f_invaliduserid = a_invaliduserid;
	} // End of SetGroupACLResponse( a_status, a_scrip, a_sharecode, a_ispasswordneeded, a_isgroupaware, a_groupacls, a_nonmemberprivilege, a_isbulletin, a_expiredtime, a_folderquota, a_clientset, a_invaliduserid)
	
/**
* Copy constructor.
*/
	public SetGroupACLResponse( SetGroupACLResponse that ) {
		// Shallow copy: both instances share the same groupacls and invaliduserid lists, so a
		// change to one list shows in the other.
		this.f_status = that.f_status;
		this.f_scrip = that.f_scrip;
		this.f_sharecode = that.f_sharecode;
		this.f_ispasswordneeded = that.f_ispasswordneeded;
		this.f_isgroupaware = that.f_isgroupaware;
		this.f_groupacls = that.f_groupacls;
		this.f_nonmemberprivilege = that.f_nonmemberprivilege;
		this.f_isbulletin = that.f_isbulletin;
		this.f_expiredtime = that.f_expiredtime;
		this.f_folderquota = that.f_folderquota;
		this.f_clientset = that.f_clientset;
		this.f_invaliduserid = that.f_invaliduserid;
	} // End of SetGroupACLResponse( SetGroupACLResponse that )
	
/**
* Return the status value asociated with this SetGroupACLResponse.
* @return int
*/
	public int getStatus() {
		return f_status;
	} // Enf of getStatus()

/**
* Return the scrip value asociated with this SetGroupACLResponse.
* @return String
*/
	public String getScrip() {
		return f_scrip;
	} // Enf of getScrip()

/**
* Return the sharecode value asociated with this SetGroupACLResponse.
* @return String
*/
	public String getSharecode() {
		return f_sharecode;
	} // Enf of getSharecode()

/**
* Return the ispasswordneeded value asociated with this SetGroupACLResponse.
* @return int
*/
	public int getIspasswordneeded() {
		return f_ispasswordneeded;
	} // Enf of getIspasswordneeded()

/**
* Return the isgroupaware value asociated with this SetGroupACLResponse.
* @return boolean
*/
	public boolean getIsgroupaware() {
		return f_isgroupaware;
	} // Enf of getIsgroupaware()

/**
* Return the groupacls value asociated with this SetGroupACLResponse.
* @return java.util.ArrayList<GroupACLEntry>
*/
	public ArrayList<GroupACLEntry> getGroupacls() {
		return f_groupacls;
	} // Enf of getGroupacls()

/**
* Return the nonmemberprivilege value asociated with this SetGroupACLResponse.
* @return String
*/
	public String getNonmemberprivilege() {
		return f_nonmemberprivilege;
	} // Enf of getNonmemberprivilege()

/**
* Return the isbulletin value asociated with this SetGroupACLResponse.
* @return boolean
*/
	public boolean getIsbulletin() {
		return f_isbulletin;
	} // Enf of getIsbulletin()

/**
* Return the expiredtime value asociated with this SetGroupACLResponse.
* @return String
*/
	public String getExpiredtime() {
		return f_expiredtime;
	} // Enf of getExpiredtime()

	public Long getFolderquota() {
		return f_folderquota;
	} // Enf of getFolderquota()

	public String getClientset() {
		return f_clientset;
	} // Enf of getClientset()

/**
* Return the invaliduserid value asociated with this SetGroupACLResponse.
* @return java.util.ArrayList<String>
*/
	public ArrayList<String> getInvaliduserid() {
		return f_invaliduserid;
	} // Enf of getInvaliduserid()

/**
* Set the status value for this SetGroupACLResponse.
*/
	public void setStatus( int a_status ) {
		this.f_status = a_status;
	} // End of setStatus( int a_status )

/**
* Set the scrip value for this SetGroupACLResponse.
*/
	public void setScrip( String a_scrip ) {
		this.f_scrip = a_scrip;
	} // End of setScrip( String a_scrip )

/**
* Set the sharecode value for this SetGroupACLResponse.
*/
	public void setSharecode( String a_sharecode ) {
		this.f_sharecode = a_sharecode;
	} // End of setSharecode( String a_sharecode )

/**
* Set the ispasswordneeded value for this SetGroupACLResponse.
*/
	public void setIspasswordneeded( int a_ispasswordneeded ) {
		this.f_ispasswordneeded = a_ispasswordneeded;
	} // End of setIspasswordneeded( int a_ispasswordneeded )

/**
* Set the isgroupaware value for this SetGroupACLResponse.
*/
	public void setIsgroupaware( boolean a_isgroupaware ) {
		this.f_isgroupaware = a_isgroupaware;
	} // End of setIsgroupaware( boolean a_isgroupaware )

/**
* Set the groupacls value for this SetGroupACLResponse.
*/
	public void setGroupacls( ArrayList<GroupACLEntry> a_groupacls ) {
		this.f_groupacls = a_groupacls;
	} // End of setGroupacls( ArrayList<GroupACLEntry> a_groupacls )

/**
* Set the nonmemberprivilege value for this SetGroupACLResponse.
*/
	public void setNonmemberprivilege( String a_nonmemberprivilege ) {
		this.f_nonmemberprivilege = a_nonmemberprivilege;
	} // End of setNonmemberprivilege( String a_nonmemberprivilege )

/**
* Set the isbulletin value for this SetGroupACLResponse.
*/
	public void setIsbulletin( boolean a_isbulletin ) {
		this.f_isbulletin = a_isbulletin;
	} // End of setIsbulletin( boolean a_isbulletin )

/**
* Set the expiredtime value for this SetGroupACLResponse.
*/
	public void setExpiredtime( String a_expiredtime ) {
		this.f_expiredtime = a_expiredtime;
	} // End of setExpiredtime( String a_expiredtime )

	public void setFolderquota( Long a_folderquota ) {
		this.f_folderquota = a_folderquota;
	} // End of setFolderquota( Long a_folderquota )

	public void setClientset( String a_clientset ) {
		this.f_clientset = a_clientset;
	} // End of setClientset( String a_clientset )

/**
* Set the invaliduserid value for this SetGroupACLResponse.
*/
	public void setInvaliduserid( ArrayList<String> a_invaliduserid ) {
		this.f_invaliduserid = a_invaliduserid;
	} // End of setInvaliduserid( ArrayList<String> a_invaliduserid )

/**
* copy business token to system token. 
* @param sgtoken system token whose scrip is updated from this response.
*/
	public void updateToken( Token sgtoken ) {
		// Only scrip is copied; a null scrip in this response overwrites the token's scrip with
		// null.
		sgtoken.setScrip(getScrip());
	} // End of updateToken( Token sgtoken )

/**
* Return the String value of SetGroupACLResponse object contents.
* @return SetGroupACLResponse.toString data
*/
	@Override
	public String toString() {
		// The output includes every field unmasked, and the lists are rendered through their own
		// toString.
		StringBuilder sb = new StringBuilder( "SetGroupACLResponse=>" );
		sb.append( " status:" ).append( f_status );
		sb.append( " scrip:" ).append( f_scrip );
		sb.append( " sharecode:" ).append( f_sharecode );
		sb.append( " ispasswordneeded:" ).append( f_ispasswordneeded );
		sb.append( " isgroupaware:" ).append( f_isgroupaware );
		sb.append( " groupacls:" ).append( f_groupacls );
		sb.append( " nonmemberprivilege:" ).append( f_nonmemberprivilege );
		sb.append( " isbulletin:" ).append( f_isbulletin );
		sb.append( " expiredtime:" ).append( f_expiredtime );
		sb.append( " folderquota:" ).append( f_folderquota );
		sb.append( " clientset:" ).append( f_clientset );
		sb.append( " invaliduserid:" ).append( f_invaliduserid );
		return sb.toString();
	} // End of toString()
	
} // End of class SetGroupACLResponse
