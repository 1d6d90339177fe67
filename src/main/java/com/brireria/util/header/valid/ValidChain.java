package com.brireria.util.header.valid;

import com.zallenor.http.api.APIException;

/**
 * Interface for credential and Security check
 * @ClassName ValidChain
 *
 */

public interface ValidChain {
	
	public void setNext(ValidChain chain);

	/**
	 * Throws APIException to stop the chain. Otherwise the handler passes control to the one set
	 * by setNext, if any.
	 */
	public void handle() throws APIException;
}
