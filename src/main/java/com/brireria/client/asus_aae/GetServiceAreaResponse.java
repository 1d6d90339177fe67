package com.brireria.client.asus_aae;

/**
 * @ClassName: GetServiceAreaResponse
 * @Description: <pre>GetServiceAreaResponse@modelware
 * </pre>
 */
public class GetServiceAreaResponse {

	/**
	 * response status 0 means OK! else means error.
	 */
	private int f_status = 0;

	/**
	 * area code
	 */
	private String f_servicearea = null;

	/**
	 * time
	 */
	private String f_time = null;

	/**
	 * <pre>
	 * GetServiceAreaResponse
	 * </pre>
	 */
	public GetServiceAreaResponse() {

	}

	/**
	 * <pre>
	 * GetServiceAreaResponse
	 * </pre>
	 */
	public GetServiceAreaResponse(int a_status, String a_servicearea,
			String a_time) {
		// The time stays a raw string; nothing here parses it.
		f_status = a_status;
		f_servicearea = a_servicearea;
		f_time = a_time;
	}

	/**
	 * <pre>
	 * GetServiceAreaResponse
	 * </pre>
	 */
	public GetServiceAreaResponse(GetServiceAreaResponse that) {
		this.f_status = that.f_status;
		this.f_servicearea = that.f_servicearea;
		this.f_time = that.f_time;
	}

	/**
	 * @return response status 0 means OK! else means error.
	 */
	public int getStatus() {
		return f_status;
	}

	/**
	 * @return area code
	 */
	public String getServicearea() {
		return f_servicearea;
	}

	/**
	 * @return time
	 */
	public String getTime() {
		return f_time;
	}

	/**
	 * @param a_status
	 *            response status, 0 means OK! else means error. to set
	 */
	public void setStatus(int a_status) {
		f_status = a_status;
	}

	/**
	 * @param a_servicearea
	 *            area code to set
	 */
	public void setServicearea(String a_servicearea) {
		f_servicearea = a_servicearea;
	}

	/**
	 * @param a_time
	 *            time to set
	 */
	public void setTime(String a_time) {
		f_time = a_time;
	}

	/**
	 * All fields are printed, since none of them are secret.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("GetServiceAreaResponse=>");
		sb.append(" status:").append(f_status);
		sb.append(" servicearea:").append(f_servicearea);
		sb.append(" time:").append(f_time);
		return sb.toString();
	}

}
