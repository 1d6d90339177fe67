package com.zallenor.data.dao.model;

/**
 * The package a user is on: its id and its code, the package attributes text of PackageAttr.
 */
public class PackagePlan {
	private final int id;
	private final String code;

	/**
	 * Both values are stored as given; the code text is not parsed here.
	 */
	public PackagePlan(int id, String code) {
		this.id = id;
		this.code = code;
	}

	public int getId() {
		return id;
	}

	public String getCode() {
		return code;
	}
}
