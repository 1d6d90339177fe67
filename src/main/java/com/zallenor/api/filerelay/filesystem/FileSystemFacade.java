/*
 * Builds the root of a folder tree for a token. getHomeFolder wraps the token's home folder id in
 * a folder record and loads it as a node with no parent.
 */
package com.zallenor.api.filerelay.filesystem;

import com.zallenor.api.filerelay.Folder;
import com.zallenor.api.servicegateway.Token;
import com.zallenor.http.api.APIException;
import com.zallenor.utils.codec.Base64;

import java.io.IOException;

public class FileSystemFacade {

	Token token;
	FolderNode home;
	
	public FileSystemFacade(Token token) {
		this.token = token;
	}
	
	/**
	 * Each call builds a new node, fetching the listings again, and replaces the stored home.
	 */
	public FolderNode getHomeFolder() throws APIException, IOException {
		Folder f = new Folder(
			token.getHomeFolderID(), Base64.encodeToBase64String("Eee Storage"),
			"", false, false);
		home = new FolderNode(token, null, f);
		return home; 
	}

}
