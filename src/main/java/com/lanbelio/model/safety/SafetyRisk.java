package com.lanbelio.model.safety;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class SafetyRisk implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long id;
	private Date createDate;
	private Long createUser;
	private Long dealerId;
	private String dealerName;
	private BigDecimal dynamicRank;
	private String memo;
	private Short nextLeavel;
	private Short safetyLevael;
	private Short state;
	private BigDecimal staticRank;
	private Long storeId;
	private String storeName;
	private Short suggest;
	private BigDecimal totalRank;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public Long getCreateUser() {
		return createUser;
	}

	public void setCreateUser(Long createUser) {
		this.createUser = createUser;
	}

	public Long getDealerId() {
		return dealerId;
	}

	public void setDealerId(Long dealerId) {
		this.dealerId = dealerId;
	}

	public String getDealerName() {
		return dealerName;
	}

	public void setDealerName(String dealerName) {
		this.dealerName = dealerName;
	}

	public BigDecimal getDynamicRank() {
		return dynamicRank;
	}

	public void setDynamicRank(BigDecimal dynamicRank) {
		this.dynamicRank = dynamicRank;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public Short getNextLeavel() {
		return nextLeavel;
	}

	public void setNextLeavel(Short nextLeavel) {
		this.nextLeavel = nextLeavel;
	}

	public Short getSafetyLevael() {
		return safetyLevael;
	}

	public void setSafetyLevael(Short safetyLevael) {
		this.safetyLevael = safetyLevael;
	}

	public Short getState() {
		return state;
	}

	public void setState(Short state) {
		this.state = state;
	}

	public BigDecimal getStaticRank() {
		return staticRank;
	}

	public void setStaticRank(BigDecimal staticRank) {
		this.staticRank = staticRank;
	}

	public Long getStoreId() {
		return storeId;
	}

	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public Short getSuggest() {
		return suggest;
	}

	public void setSuggest(Short suggest) {
		this.suggest = suggest;
	}

	public BigDecimal getTotalRank() {
		return totalRank;
	}

	public void setTotalRank(BigDecimal totalRank) {
		this.totalRank = totalRank;
	}
}
