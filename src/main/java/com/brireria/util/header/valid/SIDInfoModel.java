/*
 * Holds a sid's program key and status as read by ProgramkeyVaild, which accepts only status 0 and
 * a non-empty key; toString prints both fields on indented lines.
 */
package com.brireria.util.header.valid;

public class SIDInfoModel {

	private String programKey;
	
	/**
	 * Zero means usable; any other value makes ProgramkeyVaild reject the sid.
	 */
	private int status;

	
	public SIDInfoModel(String programKey, int status) {
		this.programKey = programKey;
		this.status = status;
	}
	
	public String getProgramKey() {
		return programKey;
	}

	public void setProgramKey(String programKey) {
		this.programKey = programKey;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("SIDInfoModel [ ");
		builder.append("\n\t\tprogramKey=");
		builder.append(programKey);
		builder.append(", \n\t\tstatus=");
		builder.append(status);
		builder.append(" ]");
		return builder.toString();
	}
}
