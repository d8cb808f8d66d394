package com.lanbelio.model.dealerProduct;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * A meat batch a dealer has in store.
 */
public class SalerProductStore implements Serializable {
	private static final long serialVersionUID = 1L;
	private Long id;
	private String supplierName;
	private String productName;
	private BigDecimal weight;
	private Long expirationDay;
	private Short state;
	private Date productionDate;
	private String quarantinePhoto;
	private String memo;
	private String supplierPhone;
	private String foodLicense;
	private String slaughterLicense;
	private String businessLicense;
	private String supplierAddress;
	private String batchNumber;
	private Short productType;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getSupplierName() {
		return supplierName;
	}

	public void setSupplierName(String supplierName) {
		this.supplierName = supplierName;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public BigDecimal getWeight() {
		return weight;
	}

	public void setWeight(BigDecimal weight) {
		this.weight = weight;
	}

	public Long getExpirationDay() {
		return expirationDay;
	}

	public void setExpirationDay(Long expirationDay) {
		this.expirationDay = expirationDay;
	}

	public Short getState() {
		return state;
	}

	public void setState(Short state) {
		this.state = state;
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

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getSupplierPhone() {
		return supplierPhone;
	}

	public void setSupplierPhone(String supplierPhone) {
		this.supplierPhone = supplierPhone;
	}

	public String getFoodLicense() {
		return foodLicense;
	}

	public void setFoodLicense(String foodLicense) {
		this.foodLicense = foodLicense;
	}

	public String getSlaughterLicense() {
		return slaughterLicense;
	}

	public void setSlaughterLicense(String slaughterLicense) {
		this.slaughterLicense = slaughterLicense;
	}

	public String getBusinessLicense() {
		return businessLicense;
	}

	public void setBusinessLicense(String businessLicense) {
		this.businessLicense = businessLicense;
	}

	public String getSupplierAddress() {
		return supplierAddress;
	}

	public void setSupplierAddress(String supplierAddress) {
		this.supplierAddress = supplierAddress;
	}

	public String getBatchNumber() {
		return batchNumber;
	}

	public void setBatchNumber(String batchNumber) {
		this.batchNumber = batchNumber;
	}

	public Short getProductType() {
		return productType;
	}

	public void setProductType(Short productType) {
		this.productType = productType;
	}
}
