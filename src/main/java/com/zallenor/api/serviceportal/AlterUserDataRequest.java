package com.zallenor.api.serviceportal;

/**
 * Request model for altering user data; string fields may be null, and null fields are left out of
 * the XML.
 */
public class AlterUserDataRequest {
	private String f_userid = null;
	private String f_isnewssubscribed = null;
	/**
	 * Defaults to 1, matching the reader's default, so a request without callbyasus reads back as
	 * 1.
	 */
	private int f_callbyasus = 1;
	private String f_language = null;

	/**
	Constructor
	*/
	public AlterUserDataRequest() { }

	/**
	Constructor
	@param a_userid userid
	@param a_isnewssubscribed isnewssubscribed
	@param a_callbyasus callbyasus
	@param a_language language
	*/
	public AlterUserDataRequest(String a_userid, String a_isnewssubscribed, int a_callbyasus, String a_language) {
		this.f_userid = a_userid;
		this.f_isnewssubscribed = a_isnewssubscribed;
		this.f_callbyasus = a_callbyasus;
		this.f_language = a_language;
	}

	/**
	Copy Constructor
	@param that the original object
	*/
	public AlterUserDataRequest(AlterUserDataRequest that) {
		// Copies references; the strings are immutable, so the copy shares no mutable state.
		this.f_userid = that.f_userid;
		this.f_isnewssubscribed = that.f_isnewssubscribed;
		this.f_callbyasus = that.f_callbyasus;
		this.f_language = that.f_language;
	}

	/**
	Getter for userid
	@returns the value of userid
	*/
	public String getUserid() {
		return f_userid;
	}

	/**
	Getter for isnewssubscribed
	@returns the value of isnewssubscribed
	*/
	public String getIsnewssubscribed() {
		return f_isnewssubscribed;
	}

	/**
	Getter for callbyasus
	@returns the value of callbyasus
	*/
	public int getCallbyasus() {
		return f_callbyasus;
	}

	/**
	Getter for language
	@returns the value of language
	*/
	public String getLanguage() {
		return f_language;
	}

	/**
	Setter for userid
	@param a_userid new value
	*/
	public void setUserid(String a_userid) {
		this.f_userid = a_userid;
	}

	/**
	Setter for isnewssubscribed
	@param a_isnewssubscribed new value
	*/
	public void setIsnewssubscribed(String a_isnewssubscribed) {
		this.f_isnewssubscribed = a_isnewssubscribed;
	}

	/**
	Setter for callbyasus
	@param a_callbyasus new value
	*/
	public void setCallbyasus(int a_callbyasus) {
		this.f_callbyasus = a_callbyasus;
	}

	/**
	Setter for language
	@param a_language new value
	*/
	public void setLanguage(String a_language) {
		this.f_language = a_language;
	}

	/**
	 * Null fields print as "null".
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder("AlterUserDataRequest=>")
			.append(" userid:").append(this.f_userid)
			.append(" isnewssubscribed:").append(this.f_isnewssubscribed)
			.append(" callbyasus:").append(this.f_callbyasus)
			.append(" language:").append(this.f_language);
		return sb.toString();
	}
}
