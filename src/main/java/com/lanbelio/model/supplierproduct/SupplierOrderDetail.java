package com.lanbelio.model.supplierproduct;

import java.io.Serializable;
import java.math.BigDecimal;

public class SupplierOrderDetail implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long id;
	private Long formartId;
	private String formartName;
	private BigDecimal initialAmount;
	private BigDecimal initialNum;
	private String productName;
	private String productPic;
	private Long supplierId;
	private BigDecimal unitPrice;
	private BigDecimal unitWeight;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getFormartId() {
		return formartId;
	}

	public void setFormartId(Long formartId) {
		this.formartId = formartId;
	}

	public String getFormartName() {
		return formartName;
	}

	public void setFormartName(String formartName) {
		this.formartName = formartName;
	}

	public BigDecimal getInitialAmount() {
		return initialAmount;
	}

	public void setInitialAmount(BigDecimal initialAmount) {
		this.initialAmount = initialAmount;
	}

	public BigDecimal getInitialNum() {
		return initialNum;
	}

	public void setInitialNum(BigDecimal initialNum) {
		this.initialNum = initialNum;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductPic() {
		return productPic;
	}

	public void setProductPic(String productPic) {
		this.productPic = productPic;
	}

	public Long getSupplierId() {
		return supplierId;
	}

	public void setSupplierId(Long supplierId) {
		this.supplierId = supplierId;
	}

	public BigDecimal getUnitPrice() {
		return unitPrice;
	}

	public void setUnitPrice(BigDecimal unitPrice) {
		this.unitPrice = unitPrice;
	}

	public BigDecimal getUnitWeight() {
		return unitWeight;
	}

	public void setUnitWeight(BigDecimal unitWeight) {
		this.unitWeight = unitWeight;
	}
}
