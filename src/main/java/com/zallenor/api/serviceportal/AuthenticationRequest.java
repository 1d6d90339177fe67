package com.zallenor.api.serviceportal;

/**
 * AuthenticationRequest represents the basic data to authenticate
 * a user.
 */
public class AuthenticationRequest {
	/**
	 * The hashpwd and password fields are never included in toString.
	 */
	private String f_userid = null;
	private String f_hashpwd = null;
	private String f_password = null;
	private String f_language = null;
	/**
	 * Service and servicearea default to "1" rather than null, so the writers emit them unless
	 * they are set to null explicitly.
	 */
	private String f_service = "1";
	private String f_servicearea = "1";

	/**
	 * Costruisce la struttura dati vuota.
	 *
	 */
	public AuthenticationRequest() {
	}

	/**
	 * Costruisce la struttura dati con valori iniziali.
	 *
	 * @param a_userid username
	 * @param a_hashpwd hash password
	 * @param a_password password
	 * @param a_language lingua
	 * @param a_service identificativo del servizio
	 * @param a_servicearea code della servicearea
	 */
	public AuthenticationRequest(String a_userid,
								String a_hashpwd,
								String a_password,
								String a_language,
								String a_service,
								String a_servicearea) {
		f_userid = a_userid;
		f_hashpwd = a_hashpwd;
		f_password = a_password;
		f_language = a_language;
		// Passing null here replaces the "1" defaults, and the writers then leave those elements
		// out.
		f_service = a_service;
		f_servicearea = a_servicearea;
	}

	/**
	 * Costruisce una struttura dati con i valori presi da un'altra esistente.
	 *
	 * @param that struttura di origine
	 */
	public AuthenticationRequest(AuthenticationRequest that) {
		// This copy shares the String references of the source, which is enough because strings
		// are immutable.
		f_userid = that.f_userid;
		f_hashpwd = that.f_hashpwd;
		f_password = that.f_password;
		f_language = that.f_language;
		f_service = that.f_service;
		f_servicearea = that.f_servicearea;
	}

	/**
	 * Restituisce il parametro userid.
	 *
	 * @return il parametro cercato
	 */
	public String getUserid() {
		return f_userid;
	}

	/**
	 * Restituisce il parametro hashpwd.
	 *
	 * @return il parametro cercato
	 */
	public String getHashpwd() {
		return f_hashpwd;
	}

	/**
	 * Restituisce il parametro password.
	 *
	 * @return il parametro cercato
	 */
	public String getPassword() {
		return f_password;
	}

	/**
	 * Restituisce il parametro language.
	 *
	 * @return il parametro cercato
	 */
	public String getLanguage() {
		return f_language;
	}

	/**
	 * Restituisce il parametro service.
	 *
	 * @return il parametro cercato
	 */
	public String getService() {
		return f_service;
	}

	/**
	 * Restituisce il parametro servicearea.
	 *
	 * @return il parametro cercato
	 */
	public String getServicearea() {
		return f_servicearea;
	}

	/**
	 * Imposta il parametro userid.
	 *
	 * @param a_userid valore da impostare
	 */
	public void setUserid(String a_userid) {
		f_userid = a_userid;
	}

	/**
	 * Imposta il parametro hashpwd.
	 *
	 * @param a_hashpwd valore da impostare
	 */
	public void setHashpwd(String a_hashpwd) {
		f_hashpwd = a_hashpwd;
	}

	/**
	 * Imposta il parametro password.
	 *
	 * @param a_password valore da impostare
	 */
	public void setPassword(String a_password) {
		f_password = a_password;
	}

	/**
	 * Imposta il parametro language.
	 *
	 * @param a_language valore da impostare
	 */
	public void setLanguage(String a_language) {
		f_language = a_language;
	}

	/**
	 * Imposta il parametro service.
	 *
	 * @param a_service valore da impostare
	 */
	public void setService(String a_service) {
		f_service = a_service;
	}

	/**
	 * Imposta il parametro servicearea.
	 *
	 * @param a_servicearea valore da impostare
	 */
	public void setServicearea(String a_servicearea) {
		f_servicearea = a_servicearea;
	}

	@Override
	public String toString() {
		// Only userid, language, service and servicearea are printed, while hashpwd and password
		// are left out.
		StringBuilder sb = new StringBuilder("AuthenticationRequest=>");
		sb.append(" userid:").append(f_userid);
		sb.append(" language:").append(f_language);
		sb.append(" service:").append(f_service);
		sb.append(" servicearea:").append(f_servicearea);
		return sb.toString();
	}
}
