package com.lanbelio.model.supplierproduct;

import java.io.Serializable;
import java.math.BigDecimal;

public class SupplierProductFormat implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long id;
	private Long createPerson;
	private BigDecimal hasSellToday;
	private BigDecimal maxSell;
	private String memo;
	private String name;
	private String productName;
	private String productPic;
	private Short state;
	private BigDecimal unitPrice;
	private Short unitPriceState;
	private BigDecimal unitWeight;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getCreatePerson() {
		return createPerson;
	}

	public void setCreatePerson(Long createPerson) {
		this.createPerson = createPerson;
	}

	public BigDecimal getHasSellToday() {
		return hasSellToday;
	}

	public void setHasSellToday(BigDecimal hasSellToday) {
		this.hasSellToday = hasSellToday;
	}

	public BigDecimal getMaxSell() {
		return maxSell;
	}

	public void setMaxSell(BigDecimal maxSell) {
		this.maxSell = maxSell;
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

	public Short getState() {
		return state;
	}

	public void setState(Short state) {
		this.state = state;
	}

	public BigDecimal getUnitPrice() {
		return unitPrice;
	}

	public void setUnitPrice(BigDecimal unitPrice) {
		this.unitPrice = unitPrice;
	}

	public Short getUnitPriceState() {
		return unitPriceState;
	}

	public void setUnitPriceState(Short unitPriceState) {
		this.unitPriceState = unitPriceState;
	}

	public BigDecimal getUnitWeight() {
		return unitWeight;
	}

	public void setUnitWeight(BigDecimal unitWeight) {
		this.unitWeight = unitWeight;
	}
}
