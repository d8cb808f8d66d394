package com.lanbelio.model.dealmanage;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One goods line of a product flow to a dealer's own store.
 */
public class DosFlowDetail implements Serializable {
	private static final long serialVersionUID = 1L;
	private BigDecimal amount;
	private String productName;
	private Long batchDetailId;
	private String unitName;
	private String batchCode;
	private String productTypeName;
	private String formatName;
	private Long unit;
	private String memo;

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public Long getBatchDetailId() {
		return batchDetailId;
	}

	public void setBatchDetailId(Long batchDetailId) {
		this.batchDetailId = batchDetailId;
	}

	public String getUnitName() {
		return unitName;
	}

	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}

	public String getBatchCode() {
		return batchCode;
	}

	public void setBatchCode(String batchCode) {
		this.batchCode = batchCode;
	}

	public String getProductTypeName() {
		return productTypeName;
	}

	public void setProductTypeName(String productTypeName) {
		this.productTypeName = productTypeName;
	}

	public String getFormatName() {
		return formatName;
	}

	public void setFormatName(String formatName) {
		this.formatName = formatName;
	}

	public Long getUnit() {
		return unit;
	}

	public void setUnit(Long unit) {
		this.unit = unit;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}
}
