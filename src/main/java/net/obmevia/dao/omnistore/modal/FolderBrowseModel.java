/*
 * Wraps one page of folder-listing entries together with two counts. The list stays null until it
 * is set, and the getter returns the same list object that was stored, so a caller's edits to it
 * show through.
 */
package net.obmevia.dao.omnistore.modal;

import java.util.ArrayList;

public class FolderBrowseModel {
	private int _recCount = 0;
	private int _totalCount = 0;
	private ArrayList<FolderBrowseBaseModel> _fbbm = null;
	
	public int getRecCount() {
		return _recCount;
	}
	public void setTotalCount(int totalCount) {
		this._totalCount = totalCount;
	}
	public int getTotalCount() {
		return _totalCount;
	}
	public void setRecCount(int recCount) {
		this._recCount = recCount;
	}
	
	public ArrayList<FolderBrowseBaseModel> getFolderBrowseBaseModelList() {
		return this._fbbm;
	}
	
	public void setFolderBrowseBaseModelList(ArrayList<FolderBrowseBaseModel> fbbm) {
		this._fbbm = fbbm;
	}
	
}
