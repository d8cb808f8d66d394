package com.lanbelio.model.supplierproduct;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class SupplierBatch implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long id;
	private String batchNumber;
	private Long expirationDay;
	private String memo;
	private String name;
	private Date productionDate;
	private String quarantinePhoto;
	private Short state;
	private BigDecimal weight;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getBatchNumber() {
		return batchNumber;
	}

	public void setBatchNumber(String batchNumber) {
		this.batchNumber = batchNumber;
	}

	public Long getExpirationDay() {
		return expirationDay;
	}

	public void setExpirationDay(Long expirationDay) {
		this.expirationDay = expirationDay;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Date getProductionDate() {
		return productionDate;
	}

	public void setProductionDate(Date productionDate) {
		this.productionDate = productionDate;
	}

	public String getQuarantinePhoto() {
		return quarantinePhoto;
	}

	public void setQuarantinePhoto(String quarantinePhoto) {
		this.quarantinePhoto = quarantinePhoto;
	}

	public Short getState() {
		return state;
	}

	public void setState(Short state) {
		this.state = state;
	}

	public BigDecimal getWeight() {
		return weight;
	}

	public void setWeight(BigDecimal weight) {
		this.weight = weight;
	}
}
