/*
 * Carries one row of deduplication statistics: a created-date string, two int counters and two
 * long byte totals. There are no setters, so the values are fixed once either constructor has run,
 * and the no-argument one leaves null and zeros.
 */
package net.obmevia.dao.omnistore.modal;

/**
 * 
 * DeduplicationBeneficial統計資料內容物件
 */
public class DedupBeneficialStatisticsModel {
	/**
	 * 資料建立日期
	 */
	private String createdDate = null;
	/**
	 * 資料去重複化傳送次數
	 */
	private int dedupeCount = 0;
	/**
	 * 使用者上傳資料量
	 */
	private long userUploadSize = 0;
	/**
	 * 去重複化後節省資料量
	 */
	private long totalDedupSize = 0;
	/**
	 * 重複次數
	 */
	private int times = 0;
	
	public DedupBeneficialStatisticsModel(){}

	/**
	 * The parameter order puts times before the two sizes, unlike the field order, and dedupeCount
	 * and times are both int, so swapping them compiles without any error.
	 */
	public DedupBeneficialStatisticsModel(String createdDate, int dedupeCount, int times, long userUploadSize, long totalDedupSize){

		this.createdDate = createdDate;
		this.dedupeCount = dedupeCount;
		this.times = times;
		this.userUploadSize = userUploadSize;
		this.totalDedupSize = totalDedupSize;
		
	}

	public String getCreatedDate() {
		return createdDate;
	}

	public long getTotalDedupSize() {
		return totalDedupSize;
	}


	public long getUserUploadSize() {
		return userUploadSize;
	}


	public int getDedupeCount() {
		return dedupeCount;
	}

	public int getTimes() {
		return times;
	}
	
	
}
