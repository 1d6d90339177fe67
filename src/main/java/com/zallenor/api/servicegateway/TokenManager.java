/*
 * Caches one Token per user name and hands it back on later requests, calling ServiceGatewayAPI
 * only when no cached entry exists. The requestNew and requestClearNew methods always go straight
 * to ServiceGatewayAPI and neither read nor fill the cache. Every cache access locks on the
 * TokenManager class, so a lookup-then-insert cannot interleave with a release.
 */
package com.zallenor.api.servicegateway;

import com.zallenor.http.api.APIException;

import java.io.IOException;
import java.util.Map;
import java.util.WeakHashMap;

public class TokenManager {
	

	/**
	 * Holds a Map which maps userName to Token object
	 */
	static private Map<String, Token> tokens = new WeakHashMap<String, Token>();

	/**
	 *Query whether exist acquired token by givien user name from tokens
	 *@param host - Service Gateway's host IP or domain name
	 *@param username - ECUnite account name
	 *@param password - ECUnite account password
	 */
	public static Token requestToken(String host,String username,String password) throws IOException, APIException{
		// Passes a null hash; the next overload then forwards it with SSL turned off.
		return requestToken(host,username,password,null);
	}

	public static Token requestToken(String host,String username,String password,String hashpwd) throws IOException, APIException {
		return requestToken(host,username,password,hashpwd,false);
	}	

	/**
	 * The cache key is the user name alone, so a cached token is returned even if host, password,
	 * hash or SSL flag differ from the call that created it. Being static synchronized, this
	 * method locks TokenManager.class, the same monitor that releaseToken uses.
	 */
	public static synchronized Token requestToken(String host,String username,String password,String hashpwd,boolean useSSL) throws IOException, APIException {
		// tokens is a WeakHashMap, so an entry can vanish once no other strong reference to its
		// user-name key remains. The next call then fetches a fresh token.
		Token token = tokens.get(username);
		if (token == null) {
			token = requestNewToken(host,username, password,hashpwd,useSSL);
			tokens.put(username, token);
		}
		return token;
	}
	
	
	public static synchronized Token requestTokenMD5(String host,String username,String passwordMD5) throws IOException, APIException {
		Token token = tokens.get(username);
		if (token == null) {
			token = requestNewTokenMD5(host,username,passwordMD5);
			tokens.put(username, token);
		}
		return token;
	}
	
	/**
	 * Drops the cached entry under the class lock and calls the gateway outside it, so the network
	 * call does not hold the lock. The cache entry is gone even if that call throws.
	 */
	public static int releaseToken(String host,Token token) throws IOException, APIException{
		synchronized (TokenManager.class) {
			tokens.remove(token.getUser());
		}
		return ServiceGatewayAPI.releaseToken(host , token);
	}
	
	/**
	 * @param host - Service Gateway's host IP or domain name
	 * @param username - ECUnite account name
	 * @param password - ECUnite account password
	 */
	public static Token requestNewToken(String host,String username,String password) throws IOException, APIException {
		return ServiceGatewayAPI.requestToken(host ,username, password);
	}

	public static Token requestNewToken(String host,String username,String password,String hashpwd) throws IOException, APIException {
		return ServiceGatewayAPI.requestToken(host,username, password, hashpwd,false);
	}
	
	public static Token requestNewToken(String host,String username,String password,String hashpwd,boolean useSSL) throws IOException, APIException {
		return ServiceGatewayAPI.requestToken(host,username, password, hashpwd,useSSL);
	}
	
	/**
	 * Sends null as the plain password and the MD5 value in the hash position.
	 */
	public static Token requestNewTokenMD5(String host,String username,String passwordMD5) throws IOException, APIException {
		return ServiceGatewayAPI.requestToken(host,username, null, passwordMD5);
	}
	
	public static Token requestClearNewToken(String host,String username,String password) throws IOException, APIException {
		return ServiceGatewayAPI.requestClearToken(host,username, password);
	}
	
	public static Token requestClearNewToken(String host,String username,String password,String hashpwd) throws IOException, APIException {
		return ServiceGatewayAPI.requestClearToken(host,username, password, hashpwd);
	}
	
	/**
	 * Despite the parameter name, the value goes into the hash position with null as the plain
	 * password, matching requestNewTokenMD5.
	 */
	public static Token requestClearNewTokenMD5(String host,String username,String password) throws IOException, APIException {
		return ServiceGatewayAPI.requestClearToken(host,username, null,password);
	}
}
