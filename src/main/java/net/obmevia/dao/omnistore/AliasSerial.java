/*
 * Pairs an alias name with an integer serial, both set once in the constructor and read only
 * through getters.
 */
package net.obmevia.dao.omnistore;

class AliasSerial {
	private String aliasName;
	private int	 	 serial;
	public AliasSerial(String aliasName, int serial) {
		super();
		this.aliasName = aliasName;
		this.serial = serial;
	}
	public String getAliasName() {
		return aliasName;
	}
	public int getSerial() {
		return serial;
	}
}
