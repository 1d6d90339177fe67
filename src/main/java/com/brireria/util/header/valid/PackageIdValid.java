package com.brireria.util.header.valid;

import com.zallenor.http.api.APIException;

import java.util.ArrayList;

/**
 * Check the PackageId is valid by interface.
 * @ClassName PackageIdValid
 *
 */
public class PackageIdValid implements ValidChain {

	private ValidChain nextChain;
	
	private Long account;
	
	private String sid;
	
	private Integer packageId;
	
	private ArrayList<String> accounts;

	
	/**
	 * Check the PackageId is valid by interface.
	 * @param sid The value of sid code 
	 * @param packageId The value of package Id.
	 * @param accounts The ArrayList value of account
	 */
	public PackageIdValid(String sid, Integer packageId, ArrayList<String> accounts) {
		this.accounts = accounts;
		this.sid = sid;
		this.packageId = packageId;
	}
	
	/**
	 * Used when the accounts list is null. The single account must then be non-null and not -1.
	 */
	public PackageIdValid(String sid, Integer packageId, Long account) {
		this.account = account;
		this.sid = sid;
		this.packageId = packageId;
	}
	
	@Override
	public void handle() throws APIException {
		
		if (packageId == null || packageId.equals("")) {
			throw new APIException(225, "Package Id is empty.");
		}
		
		if (accounts == null) {
			if (this.account == null || this.account == -1L) {
				throw new APIException(2, "The user Id is not exist.");
			}
			
			checkPackageId(sid, packageId, this.account);
		} else {
			// Each entry goes through Long.valueOf, so a non-numeric account throws
			// NumberFormatException.
			for (String account : accounts) {
				checkPackageId(sid, packageId, Long.valueOf(account));
			}			
		}

		// The next handler runs only after every account has passed.
		if (nextChain != null) {
			nextChain.handle();
		}
	}
	
	/**
	 * Only sids present in the cache are restricted. The id is compared as its decimal string,
	 * e.g. 42 against "42".
	 */
	private void checkPackageId(String sid, Integer packageId, long account) throws APIException {
		MangerValidModel model;

		if(ManagerValidCache.getInstance().getData().containsKey(sid)) {
			model = ManagerValidCache.getInstance().getData().get(String.valueOf(sid));

			if(!model.getPackageId().contains(String.valueOf(packageId))){
				throw new APIException(5,
						"The package ID [" + packageId + "] does not allow the range of SID["+ sid + "].");
			}
		}
		
	}

	@Override
	public void setNext(ValidChain nextChain) {
		this.nextChain = nextChain;
	}
}
