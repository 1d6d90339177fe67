/*
 * Snapshot of one folder. The constructor fetches the folder's sub-folder and file listings from
 * the service right away, so building a node costs two remote calls, and later changes on the
 * service are not reflected.
 */
package com.zallenor.api.filerelay.filesystem;

import com.zallenor.api.filerelay.File;
import com.zallenor.api.filerelay.FileRelayAPI;
import com.zallenor.api.filerelay.Folder;
import com.zallenor.api.servicegateway.Token;
import com.zallenor.http.api.APIException;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class FolderNode {
	
	private String parent;
	private Folder self;
	private List<Folder> subfolders;
	private List<File> subfiles;

	public FolderNode(Token token, String parent, Folder self) 
	throws APIException, IOException {
		this.parent = parent;
		this.self = self;
		// The lists are wrapped read-only, so callers cannot change the snapshot through the
		// getters.
		subfolders = Collections.unmodifiableList(
			FileRelayAPI.getFolderList(token, self.getId()));
		subfiles = Collections.unmodifiableList(
			FileRelayAPI.getFileList(token, self.getId()));
	}

	public String getParent() {
		return parent;
	}

	public Folder getSelf() {
		return self;
	}
	
	public List<Folder> getSubfolders() {
		return subfolders;
	}

	public List<File> getSubfiles() {
		return subfiles;
	}
}
