package com.zallenor.api.serviceportal;

/**
 * AuthenticationResponse represents the result of an authentication
 * operation.
 */
public class AuthenticationResponse {
	/**
	 * The numeric fields default to 0, which matches what the reader returns when their elements
	 * are missing.
	 */
	private long f_account = 0;
	private int f_status = 0;
	private int f_servicearea = 0;
	private String f_language = null;
	/**
	 * The nested objects may be null, and the writers then omit their elements.
	 */
	private PackageInfo f_packageinfo = null;
	private AAAProvision f_provision = null;

	/**
	 * Costruisce la struttura dati vuota.
	 *
	 */
	public AuthenticationResponse() {
	}

	/**
	 * Costruisce la struttura dati con valori iniziali.
	 *
	 * @param a_account codice dell'account
	 * @param a_status stato dell'account
	 * @param a_servicearea area di servizio
	 * @param a_language linguaggio dell'account
	 * @param a_packageinfo informazioni sul pacchetto
	 * @param a_provision informazioni sulla configurazione dell'account
	 */
	public AuthenticationResponse(long a_account,
								int a_status,
								int a_servicearea,
								String a_language,
								PackageInfo a_packageinfo,
								AAAProvision a_provision) {
		f_account = a_account;
		f_status = a_status;
		f_servicearea = a_servicearea;
		f_language = a_language;
		f_packageinfo = a_packageinfo;
		f_provision = a_provision;
	}

	/**
	 * Costruisce una struttura dati con i valori presi da un'altra esistente.
	 *
	 * @param that struttura di origine
	 */
	public AuthenticationResponse(AuthenticationResponse that) {
		// This is a shallow copy, so the copy and the source share the same PackageInfo and
		// AAAProvision instances.
		f_account = that.f_account;
		f_status = that.f_status;
		f_servicearea = that.f_servicearea;
		f_language = that.f_language;
		f_packageinfo = that.f_packageinfo;
		f_provision = that.f_provision;
	}

	/**
	 * Restituisce il parametro account.
	 *
	 * @return il parametro cercato
	 */
	public long getAccount() {
		return f_account;
	}

	/**
	 * Restituisce il parametro status.
	 *
	 * @return il parametro cercato
	 */
	public int getStatus() {
		return f_status;
	}

	/**
	 * Restituisce il parametro servicearea.
	 *
	 * @return il parametro cercato
	 */
	public int getServicearea() {
		return f_servicearea;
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
	 * Restituisce il parametro packageinfo.
	 *
	 * @return il parametro cercato
	 */
	public PackageInfo getPackageinfo() {
		return f_packageinfo;
	}

	/**
	 * Restituisce il parametro provision.
	 *
	 * @return il parametro cercato
	 */
	public AAAProvision getProvision() {
		return f_provision;
	}

	/**
	 * Imposta il parametro account.
	 *
	 * @param a_account valore da impostare
	 */
	public void setAccount(long a_account) {
		f_account = a_account;
	}

	/**
	 * Imposta il parametro status.
	 *
	 * @param a_status valore da impostare
	 */
	public void setStatus(int a_status) {
		f_status = a_status;
	}

	/**
	 * Imposta il parametro servicearea.
	 *
	 * @param a_servicearea valore da impostare
	 */
	public void setServicearea(int a_servicearea) {
		f_servicearea = a_servicearea;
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
	 * Imposta il parametro packageinfo.
	 *
	 * @param a_packageinfo valore da impostare
	 */
	public void setPackageinfo(PackageInfo a_packageinfo) {
		f_packageinfo = a_packageinfo;
	}

	/**
	 * Imposta il parametro provision.
	 *
	 * @param a_provision valore da impostare
	 */
	public void setProvision(AAAProvision a_provision) {
		f_provision = a_provision;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("AuthenticationResponse=>");
		sb.append(" account:").append(f_account);
		sb.append(" status:").append(f_status);
		sb.append(" servicearea:").append(f_servicearea);
		sb.append(" language:").append(f_language);
		// The nested objects are printed through their own toString methods, or as "null" when
		// they are absent.
		sb.append(" packageinfo:").append(f_packageinfo);
		sb.append(" provision:").append(f_provision);
		return sb.toString();
	}
}
