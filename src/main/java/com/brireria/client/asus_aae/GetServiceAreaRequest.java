package com.brireria.client.asus_aae;

/**
 * @ClassName: GetServiceAreaRequest
 * @Description: <pre>GetServiceAreaRequest@modelware
 * </pre>
 */
public class GetServiceAreaRequest {

	/**
	 * user identification
	 */
	private String f_userid = null;

	/**
	 * password
	 */
	private String f_passwd = null;

	/**
	 * <pre>
	 * GetServiceAreaRequest
	 * </pre>
	 */
	public GetServiceAreaRequest() {

	}

	/**
	 * <pre>
	 * GetServiceAreaRequest
	 * </pre>
	 */
	public GetServiceAreaRequest(String a_userid, String a_passwd) {
		// Values are stored as given; null fields are left out of the XML when written.
		f_userid = a_userid;
		f_passwd = a_passwd;
	}

	/**
	 * <pre>
	 * GetServiceAreaRequest
	 * </pre>
	 */
	public GetServiceAreaRequest(GetServiceAreaRequest that) {
		this.f_userid = that.f_userid;
		this.f_passwd = that.f_passwd;
	}

	/**
	 * @return user identification
	 */
	public String getUserid() {
		return f_userid;
	}

	/**
	 * @return password
	 */
	public String getPasswd() {
		return f_passwd;
	}

	/**
	 * @param a_userid
	 *            user identification to set
	 */
	public void setUserid(String a_userid) {
		f_userid = a_userid;
	}

	/**
	 * @param a_passwd
	 *            password to set
	 */
	public void setPasswd(String a_passwd) {
		f_passwd = a_passwd;
	}

	/**
	 * The password shows only as "null" or a fixed mask, so trace logs never carry it.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("GetServiceAreaRequest=>");
		sb.append(" userid:").append(f_userid);
		// the password is masked, this text ends up in the trace log
		sb.append(" passwd:").append(f_passwd == null ? "null" : "******");
		return sb.toString();
	}

}
