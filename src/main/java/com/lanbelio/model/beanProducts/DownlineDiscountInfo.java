package com.lanbelio.model.beanProducts;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * A dealer's discount coupon.
 */
public class DownlineDiscountInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private Long id;
	private String discountName;
	private BigDecimal discountValue;
	private BigDecimal fullUser;
	private Date startTime;
	private Date endTime;
	private Short discountType;
	private Date issueTime;
	private Integer issueNum;
	private Integer getNum;
	private String description;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getDiscountName() {
		return discountName;
	}

	public void setDiscountName(String discountName) {
		this.discountName = discountName;
	}

	public BigDecimal getDiscountValue() {
		return discountValue;
	}

	public void setDiscountValue(BigDecimal discountValue) {
		this.discountValue = discountValue;
	}

	public BigDecimal getFullUser() {
		return fullUser;
	}

	public void setFullUser(BigDecimal fullUser) {
		this.fullUser = fullUser;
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

	public Short getDiscountType() {
		return discountType;
	}

	public void setDiscountType(Short discountType) {
		this.discountType = discountType;
	}

	public Date getIssueTime() {
		return issueTime;
	}

	public void setIssueTime(Date issueTime) {
		this.issueTime = issueTime;
	}

	public Integer getIssueNum() {
		return issueNum;
	}

	public void setIssueNum(Integer issueNum) {
		this.issueNum = issueNum;
	}

	public Integer getGetNum() {
		return getNum;
	}

	public void setGetNum(Integer getNum) {
		this.getNum = getNum;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
