package net.obmevia.dao.omnistore.modal;

import java.sql.SQLException;

import net.obmevia.dao.omnistore.SharedUserPackageDAO;

import org.apache.log4j.Logger;

/**
 * Package data for one shared user, loaded into this object through the DAO lookups below.
 */
public class SharedUserPackage {
	
	private static Logger logger = Logger.getLogger(SharedUserPackage.class); 
	private String uuid;
	private long account;
	private long fileid;
	private int packageid;
	private String packagedisplay;
	
	/**
	 * @return the uuid
	 */
	public String getUuid() {
		return uuid;
	}

	/**
	 * @param uuid the uuid to set
	 */
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	/**
	 * Fills account, fileid, packageid and packagedisplay from the row found by uuid; set the uuid
	 * first.
	 */
	public void packageByUuid() {
		getSharedUserPackageByUuid();
	}
	
	/**
	 * @return the account
	 */
	public long getAccount() {
		return account;
	}
	
	/**
	 * Looks up by the current account and fills fileid and package fields; account itself is kept
	 * as set.
	 */
	public void packageByAccount() {
		getSharedUserPackageByAccount();
	}



	/**
	 * @param account the account to set
	 */
	public void setAccount(long account) {
		this.account = account;
	}

	/**
	 * @return the fileid
	 */
	public long getFileid() {
		return fileid;
	}

	/**
	 * @param fileid the fileid to set
	 */
	public void setFileid(long fileid) {
		this.fileid = fileid;
	}

	/**
	 * @return the packageid
	 */
	public int getPackageid() {
		return packageid;
	}

	/**
	 * @param packageid the packageid to set
	 */
	public void setPackageid(int packageid) {
		this.packageid = packageid;
	}

	/**
	 * @return the packagedisplay
	 */
	public String getPackagedisplay() {
		return packagedisplay;
	}

	/**
	 * @param packagedisplay the packagedisplay to set
	 */
	public void setPackagedisplay(String packagedisplay) {
		this.packagedisplay = packagedisplay;
	}
	

	/**
	 * When no row is found the fields keep their earlier values. A SQLException is only logged, so
	 * the caller cannot tell a failed lookup from a missing row.
	 */
	protected void getSharedUserPackageByUuid() {
		SharedUserPackage sup = null;
		try {
			 sup = SharedUserPackageDAO.getSharedUserPackage(this.uuid);
			if ( sup != null ) {
				this.account = sup.getAccount();
				this.fileid = sup.getFileid();
				this.packageid = sup.getPackageid();
				this.packagedisplay = sup.getPackagedisplay();
			}
		} catch (SQLException e) {
			logger.warn(e.getMessage());
		}
	}
	
	/**
	 * Same contract as the uuid lookup, except account is the key and is not overwritten.
	 */
	protected void getSharedUserPackageByAccount() {
		SharedUserPackage sup = null;
		try {
			 sup = SharedUserPackageDAO.getSharedUserPackageByAccount(this.account);
			if ( sup != null ) {
				this.fileid = sup.getFileid();
				this.packageid = sup.getPackageid();
				this.packagedisplay = sup.getPackagedisplay();
			}
		} catch (SQLException e) {
			logger.warn(e.getMessage());
		}
	}

}
