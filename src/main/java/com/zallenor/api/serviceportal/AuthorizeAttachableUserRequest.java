package com.zallenor.api.serviceportal;

/**
 * AuthorizeAttachableUserRequest represents the request to authorize a user
 * on an attachable area.
 */
public class AuthorizeAttachableUserRequest {
	/**
	 * Both fields may be null, because the empty constructor leaves them unset.
	 */
	private String f_userid = null;
	private String f_areaguid = null;

	/**
	 * Costruisce la struttura dati vuota.
	 *
	 */
	public AuthorizeAttachableUserRequest() {
	}

	/**
	 * Costruisce la struttura dati con valori iniziali.
	 *
	 * @param a_userid l'identificativo dell'utente
	 * @param a_areaguid l'identificativo dell'area
	 */
	public AuthorizeAttachableUserRequest(String a_userid,
								String a_areaguid) {
		f_userid = a_userid;
		f_areaguid = a_areaguid;
	}

	/**
	 * Costruisce una struttura dati con i valori presi da un'altra esistente.
	 *
	 * @param that struttura di origine
	 */
	public AuthorizeAttachableUserRequest(AuthorizeAttachableUserRequest that) {
		// The copy shares the String references of the source, which is enough because strings are
		// immutable.
		f_userid = that.f_userid;
		f_areaguid = that.f_areaguid;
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
	 * Restituisce il parametro areaguid.
	 *
	 * @return il parametro cercato
	 */
	public String getAreaguid() {
		return f_areaguid;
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
	 * Imposta il parametro areaguid.
	 *
	 * @param a_areaguid valore da impostare
	 */
	public void setAreaguid(String a_areaguid) {
		f_areaguid = a_areaguid;
	}

	@Override
	public String toString() {
		// The output has the form "AuthorizeAttachableUserRequest=> userid:u1 areaguid:g1", and a
		// null field prints as "null".
		StringBuilder sb = new StringBuilder("AuthorizeAttachableUserRequest=>");
		sb.append(" userid:").append(f_userid);
		sb.append(" areaguid:").append(f_areaguid);
		return sb.toString();
	}
}
