package com.zallenor.utils.open.entity;

/**
 * Holds a SID, a plain program key and its encrypted form; nothing checks that the two keys match.
 */
public class EncryptedKey {

	private long sid;
	private String progKey;
	private String encryptedKey;
	
	/**
	 * Leaves sid at 0 and both keys null until the setters are called.
	 */
	public EncryptedKey() {
		super();
	}
	
	/**
	 * @param sid
	 * @param key
	 * @param eKey
	 */
	public EncryptedKey(long sid, String key, String eKey) {
		super();
		this.sid = sid;
		this.progKey = key;
		this.encryptedKey = eKey;
	}
	
	/**
	 * @return the sid
	 */
	public long getSid() {
		return sid;
	}

	/**
	 * @param sid the sid to set
	 */
	public void setSid(long sid) {
		this.sid = sid;
	}

	/**
	 * @return the progKey
	 */
	public String getProgKey() {
		return progKey;
	}

	/**
	 * @param progKey the progKey to set
	 */
	public void setProgKey(String progKey) {
		this.progKey = progKey;
	}

	/**
	 * @return the encryptedKey
	 */
	public String getEncryptedKey() {
		return encryptedKey;
	}

	/**
	 * @param encryptedKey the encryptedKey to set
	 */
	public void setEncryptedKey(String encryptedKey) {
		this.encryptedKey = encryptedKey;
	}
	
	/**
	 * Writes the plain progKey as well as the encrypted one, so logging this object shows the key
	 * in clear.
	 */
	@Override
	public String toString() {
		StringBuilder str = new StringBuilder("EncryptedKey => ");
		str.append("SID:")
			.append(this.sid)
			.append(", ProgKey:")
			.append(this.progKey)
			.append(", EncryptedKey:")
			.append(this.encryptedKey);
		return str.toString();
	}
}
