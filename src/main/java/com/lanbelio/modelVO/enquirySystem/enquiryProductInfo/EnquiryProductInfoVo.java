package com.lanbelio.modelVO.enquirySystem.enquiryProductInfo;

import com.lanbelio.model.enquirySystem.EnquiryProductInfo;

import java.io.Serializable;
import java.math.BigDecimal;

public class EnquiryProductInfoVo extends EnquiryProductInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long id;
	private String addressName;
	private String brandName;
	private BigDecimal newPrice;
	private String specificationName;
	private Integer state;
	private String unitName;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getAddressName() {
		return addressName;
	}

	public void setAddressName(String addressName) {
		this.addressName = addressName;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public BigDecimal getNewPrice() {
		return newPrice;
	}

	public void setNewPrice(BigDecimal newPrice) {
		this.newPrice = newPrice;
	}

	public String getSpecificationName() {
		return specificationName;
	}

	public void setSpecificationName(String specificationName) {
		this.specificationName = specificationName;
	}

	public Integer getState() {
		return state;
	}

	public void setState(Integer state) {
		this.state = state;
	}

	public String getUnitName() {
		return unitName;
	}

	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}
}
