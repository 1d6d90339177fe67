package com.zallenor.dao.omnistore;

public class ProductFolderFile {

	private String product;
	private long utilFolderid;
	private long fileid;

	public String getProduct() {
		return product;
	}
	public void setProduct(String product) {
		this.product = product;
	}
	public long getUtilFolderid() {
		return utilFolderid;
	}
	public void setUtilFolderid(long folderid) {
		this.utilFolderid = folderid;
	}
	public long getFileid() {
		return fileid;
	}
	public void setFileid(long fileid) {
		this.fileid = fileid;
	}

	/**
	 * Equality depends on the product alone; two objects with a null product are equal only if
	 * they are the same instance. hashCode is overridden to match.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj instanceof ProductFolderFile) {
			ProductFolderFile that = (ProductFolderFile)obj;

			return product != null && product.equals(that.product);
		}
		return false;
	}

	@Override
	public int hashCode() {
		return product == null ? 0 : product.hashCode();
	}
}
