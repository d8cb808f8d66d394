/*
 * Carries the query inputs for product statistics: paging values, filters such as check type,
 * sampling result, car type, dealer name, place and product type, a time range, a keyword, a sort
 * choice and pid. Every field is a boxed type, so a filter left unset reads as null rather than 0.
 * Getters and setters only pass values through, and no field is checked or derived from another
 * here.
 */
package com.lanbelio.modelVO.statistic;

import java.util.Date;

public class ProductStatisticsParam {
	
	/**
	 * startPage, startRow and pageSize are stored independently, and startRow is never computed
	 * from the other two. Whoever builds the request keeps them consistent: with pages counted
	 * from 1, page 3 of size 20 starts at row 40 only if 40 is set explicitly.
	 */
	private Integer startPage;
	
	private Integer startRow;
	
	private Integer pageSize;
	
	private Integer checkType;
	
	private Integer samplingResult;
	
	private Integer carType;
	
	private Integer timeType;
	
	private String dealerName;
	
	private String place;
	
	private Long productTypeId;
	
	/**
	 * sortType and type are Short while the other codes are Integer, so a literal has to be cast
	 * when it is set, for example (short) 1.
	 */
	private Short sortType;
	
	private Short type;
	
	/**
	 * beginTime and endTime are never compared here, so a range whose beginTime falls after
	 * endTime is accepted as it is.
	 */
	private Date beginTime;
	
	private Date endTime;
	
	private String keyWord;
	
	private Long pid;

	public String getPlace() {
		return place;
	}

	public void setPlace(String place) {
		this.place = place;
	}

	public String getDealerName() {
		return dealerName;
	}

	public void setDealerName(String dealerName) {
		this.dealerName = dealerName;
	}

	public Integer getTimeType() {
		return timeType;
	}

	public Integer getCarType() {
		return carType;
	}

	public void setTimeType(Integer timeType) {
		this.timeType = timeType;
	}

	public Long getProductTypeId() {
		return productTypeId;
	}

	public void setProductTypeId(Long productTypeId) {
		this.productTypeId = productTypeId;
	}

	public void setCarType(Integer carType) {
		this.carType = carType;
	}

	public Integer getSamplingResult() {
		return samplingResult;
	}

	public void setSamplingResult(Integer samplingResult) {
		this.samplingResult = samplingResult;
	}

	public Integer getCheckType() {
		return checkType;
	}

	public void setCheckType(Integer checkType) {
		this.checkType = checkType;
	}

	public Integer getStartPage() {
		return startPage;
	}

	public void setStartPage(Integer startPage) {
		this.startPage = startPage;
	}

	public Integer getStartRow() {
		return startRow;
	}

	public void setStartRow(Integer startRow) {
		this.startRow = startRow;
	}

	public Integer getPageSize() {
		return pageSize;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

	public Date getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(Date beginTime) {
		this.beginTime = beginTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public Short getType() {
		return type;
	}

	public void setType(Short type) {
		this.type = type;
	}

	public String getKeyWord() {
		return keyWord;
	}

	public void setKeyWord(String keyWord) {
		this.keyWord = keyWord;
	}

	public Short getSortType() {
		return sortType;
	}

	public void setSortType(Short sortType) {
		this.sortType = sortType;
	}

	public Long getPid() {
		return pid;
	}

	public void setPid(Long pid) {
		this.pid = pid;
	}
}
