package com.zallenor.api.filerelay;

public class FileIds {
	private long f_rootfolder = 0;
	private long f_id = 0;

	public FileIds() {
	}

	public FileIds(long a_rootfolder, long a_id) {
		this.f_rootfolder = a_rootfolder;
		this.f_id = a_id;
	}

	/**
	 * Copies both values, so the new instance is independent of its source.
	 */
	public FileIds(FileIds that) {
		this.f_rootfolder = that.f_rootfolder;
		this.f_id = that.f_id;
	}

	public long getRootfolder() {
		return f_rootfolder;
	}

	public long getId() {
		return f_id;
	}

	public void setRootfolder(long a_rootfolder) {
		this.f_rootfolder = a_rootfolder;
	}

	public void setId(long a_id) {
		this.f_id = a_id;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("FileIds=>");
		sb.append(" rootfolder:").append(this.f_rootfolder);
		sb.append(" id:").append(this.f_id);

		return sb.toString();
	}

}
