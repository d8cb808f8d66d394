package com.lanbelio.model.dealmanage;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One goods line of a deal order.
 */
public class DealRecordDetail implements Serializable {
	private static final long serialVersionUID = 1L;
	private BigDecimal price;
	private BigDecimal totalNum;
	private BigDecimal totalMoney;
	private String productUnit;
	private Long unit;
	private String specficationName;
	private String batchCode;
	private String productName;
	private Long batchesDetailId;
	private String productType;
	private String productPicture;
	private String memo;

	public BigDecimal getPrice() {
		return price;
	}

	public void setPrice(BigDecimal price) {
		this.price = price;
	}

	public BigDecimal getTotalNum() {
		return totalNum;
	}

	public void setTotalNum(BigDecimal totalNum) {
		this.totalNum = totalNum;
	}

	public BigDecimal getTotalMoney() {
		return totalMoney;
	}

	public void setTotalMoney(BigDecimal totalMoney) {
		this.totalMoney = totalMoney;
	}

	public String getProductUnit() {
		return productUnit;
	}

	public void setProductUnit(String productUnit) {
		this.productUnit = productUnit;
	}

	public Long getUnit() {
		return unit;
	}

	public void setUnit(Long unit) {
		this.unit = unit;
	}

	public String getSpecficationName() {
		return specficationName;
	}

	public void setSpecficationName(String specficationName) {
		this.specficationName = specficationName;
	}

	public String getBatchCode() {
		return batchCode;
	}

	public void setBatchCode(String batchCode) {
		this.batchCode = batchCode;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public Long getBatchesDetailId() {
		return batchesDetailId;
	}

	public void setBatchesDetailId(Long batchesDetailId) {
		this.batchesDetailId = batchesDetailId;
	}

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public String getProductPicture() {
		return productPicture;
	}

	public void setProductPicture(String productPicture) {
		this.productPicture = productPicture;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}
}
