/*
 * Collects the optional filters for an order search. These cover dealer, client and buyer
 * identity, order codes, product type and its parent, an appeal time, a login name and several
 * begin/end date ranges. Every field is a boxed value or a reference, so null stands for a filter
 * that was not given. The class adds no logic beyond storing and returning the values.
 */
package com.lanbelio.modelVO.common;

import java.io.Serializable;
import java.util.Date;

public class DealOrderQueryParam extends QueryParam implements Serializable{
	private static final long serialVersionUID = 1L;
	
	private Long dealerId;
	
	private String orderCode;
	
	/**
	 * A separate code beside orderCode; the two are stored independently, and neither setter
	 * touches the other.
	 */
	private String code;
	
	private Long clientId;
	
	private String clientKey;
	
	private String dealerKey;
	
	/**
	 * A general start/end pair alongside the create, expect and pay ranges below; no setter checks
	 * that a begin date is not after its end.
	 */
	private Date startTime;
	
	private Date endTime;
	
	/**
	 * Stored as a Long, so a phone number written with a leading zero, such as 01012345678,
	 * becomes 1012345678 once parsed.
	 */
	private Long dealerPhone;
	
	private String buyerKey;
	
	/**
	 * Each range is a begin/end pair of java.util.Date. The setters keep the caller's Date object
	 * itself, so changing that object afterwards also changes the filter.
	 */
	private Date createStartTimeBegin;
	
	private Date createStartTimeEnd;
	
	private Date expectStartTimeBegin;
	
	private Date expectStartTimeEnd;
	
	private Date payStartTimeBegin;
	
	private Date payStartTimeEnd;
	
	/**
	 * The product type ID, its name and its parent ID are three independent fields; setting one
	 * leaves the others as they were.
	 */
	private Long  productTypeId;
	
	private String productTypeName;

	private Long productTypeParentId;

    /**
     * A single Date rather than a begin/end pair, unlike the other time filters.
     */
    private Date appealTime;
    
    private String loginName;
    

    

    public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public Date getCreateStartTimeBegin() {
		return createStartTimeBegin;
	}

	public void setCreateStartTimeBegin(Date createStartTimeBegin) {
		this.createStartTimeBegin = createStartTimeBegin;
	}

	public Date getCreateStartTimeEnd() {
		return createStartTimeEnd;
	}

	public void setCreateStartTimeEnd(Date createStartTimeEnd) {
		this.createStartTimeEnd = createStartTimeEnd;
	}

	public Date getExpectStartTimeBegin() {
		return expectStartTimeBegin;
	}

	public void setExpectStartTimeBegin(Date expectStartTimeBegin) {
		this.expectStartTimeBegin = expectStartTimeBegin;
	}

	public Date getExpectStartTimeEnd() {
		return expectStartTimeEnd;
	}

	public void setExpectStartTimeEnd(Date expectStartTimeEnd) {
		this.expectStartTimeEnd = expectStartTimeEnd;
	}

	public Date getPayStartTimeBegin() {
		return payStartTimeBegin;
	}

	public void setPayStartTimeBegin(Date payStartTimeBegin) {
		this.payStartTimeBegin = payStartTimeBegin;
	}

	public Date getPayStartTimeEnd() {
		return payStartTimeEnd;
	}

	public void setPayStartTimeEnd(Date payStartTimeEnd) {
		this.payStartTimeEnd = payStartTimeEnd;
	}

	public Long getDealerId() {
		return dealerId;
	}

	public void setDealerId(Long dealerId) {
		this.dealerId = dealerId;
	}

	public String getOrderCode() {
		return orderCode;
	}

	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}

	public Long getClientId() {
		return clientId;
	}

	public void setClientId(Long clientId) {
		this.clientId = clientId;
	}

	public String getClientKey() {
		return clientKey;
	}

	public void setClientKey(String clientKey) {
		this.clientKey = clientKey;
	}

	public String getDealerKey() {
		return dealerKey;
	}

	public void setDealerKey(String dealerKey) {
		this.dealerKey = dealerKey;
	}

	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public Long getDealerPhone() {
		return dealerPhone;
	}

	public void setDealerPhone(Long dealerPhone) {
		this.dealerPhone = dealerPhone;
	}

	public String getBuyerKey() {
		return buyerKey;
	}

	public void setBuyerKey(String buyerKey) {
		this.buyerKey = buyerKey;
	}

	public String getProductTypeName() {
		return productTypeName;
	}

	public void setProductTypeName(String productTypeName) {
		this.productTypeName = productTypeName;
	}

	public Long getProductTypeParentId() {
		return productTypeParentId;
	}

	public void setProductTypeParentId(Long productTypeParentId) {
		this.productTypeParentId = productTypeParentId;
	}

	public Long getProductTypeId() {
		return productTypeId;
	}

	public void setProductTypeId(Long productTypeId) {
		this.productTypeId = productTypeId;
	}

	public Date getAppealTime() {
		return appealTime;
	}

	public void setAppealTime(Date appealTime) {
		this.appealTime = appealTime;
	}

	/**
	 * A static accessor that always returns the constant 1.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	
	

    
}
