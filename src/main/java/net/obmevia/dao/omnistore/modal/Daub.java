/*
 * Holds one drawn or text item: an integer type code, a uuid string, six BigDecimal matrix values,
 * a color string, text content, a last-modified Date and a modification counter. Every field is
 * reached only through a plain getter and setter pair, and no method here checks, converts or
 * derives a value, so callers must keep the fields consistent with each other.
 */
package net.obmevia.dao.omnistore.modal;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 
 * 塗鴨-黑板
 */
public class Daub {

	
	/**
	 * An int, so it reads 0 until setObjectType is called.
	 */
	private int objectType;
	private String uuid;
	/**
	 * The six BigDecimal matrix fields start null, not zero, so arithmetic on an unset element
	 * fails with a NullPointerException.
	 */
	private BigDecimal matrixElementA;
	private BigDecimal matrixElementB;
	private BigDecimal matrixElementC;
	private BigDecimal matrixElementD;
	private BigDecimal matrixElementTx;
	private BigDecimal matrixElementTy;
	private String color;
	private String textContent;
	
	private Date lastModified = null;
	
	/**
	 * Leaves every field at its default, so the object is built empty and filled through the
	 * setters.
	 */
	public Daub() {
		
	}
	
	/**
	 * Declared below the constructor but still an ordinary field that starts at 0.
	 */
	private long metaDataModifiedCount;
	
	public long getMetaDataModifiedCount() {
		return metaDataModifiedCount;
	}
	public void setMetaDataModifiedCount(long metaDataModifiedCount) {
		this.metaDataModifiedCount = metaDataModifiedCount;
	}
	public int getObjectType() {
		return objectType;
	}
	public void setObjectType(int objectType) {
		this.objectType = objectType;
	}
	public String getUuid() {
		return uuid;
	}
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	public BigDecimal getMatrixElementA() {
		return matrixElementA;
	}
	public void setMatrixElementA(BigDecimal matrixElementA) {
		this.matrixElementA = matrixElementA;
	}
	public BigDecimal getMatrixElementB() {
		return matrixElementB;
	}
	public void setMatrixElementB(BigDecimal matrixElementB) {
		this.matrixElementB = matrixElementB;
	}
	public BigDecimal getMatrixElementC() {
		return matrixElementC;
	}
	public void setMatrixElementC(BigDecimal matrixElementC) {
		this.matrixElementC = matrixElementC;
	}
	public BigDecimal getMatrixElementD() {
		return matrixElementD;
	}
	public void setMatrixElementD(BigDecimal matrixElementD) {
		this.matrixElementD = matrixElementD;
	}
	public BigDecimal getMatrixElementTx() {
		return matrixElementTx;
	}
	public void setMatrixElementTx(BigDecimal matrixElementTx) {
		this.matrixElementTx = matrixElementTx;
	}
	public BigDecimal getMatrixElementTy() {
		return matrixElementTy;
	}
	public void setMatrixElementTy(BigDecimal matrixElementTy) {
		this.matrixElementTy = matrixElementTy;
	}
	public String getColor() {
		return color;
	}
	public void setColor(String color) {
		this.color = color;
	}
	public String getTextContent() {
		return textContent;
	}
	public void setTextContent(String textContent) {
		this.textContent = textContent;
	}

	public Date getLastModified() {
		return lastModified;
	}
	/**
	 * Stores the caller's Date reference as is, so later changes to that Date object show through
	 * getLastModified.
	 */
	public void setLastModified(Date lastModified) {
		this.lastModified = lastModified;
	}

	

}
