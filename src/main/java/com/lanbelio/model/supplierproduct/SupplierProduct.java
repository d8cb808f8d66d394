package com.lanbelio.model.supplierproduct;

import java.io.Serializable;
import java.math.BigDecimal;

public class SupplierProduct implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long id;
	private Short allowAudit;
	private BigDecimal defaultPrivice;
	private String describe;
	private String name;
	private String pic;
	private Long productTypeId;
	private String productTypeName;
	private Short state;
	private Long supplierId;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Short getAllowAudit() {
		return allowAudit;
	}

	public void setAllowAudit(Short allowAudit) {
		this.allowAudit = allowAudit;
	}

	public BigDecimal getDefaultPrivice() {
		return defaultPrivice;
	}

	public void setDefaultPrivice(BigDecimal defaultPrivice) {
		this.defaultPrivice = defaultPrivice;
	}

	public String getDescribe() {
		return describe;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public Long getProductTypeId() {
		return productTypeId;
	}

	public void setProductTypeId(Long productTypeId) {
		this.productTypeId = productTypeId;
	}

	public String getProductTypeName() {
		return productTypeName;
	}

	public void setProductTypeName(String productTypeName) {
		this.productTypeName = productTypeName;
	}

	public Short getState() {
		return state;
	}

	public void setState(Short state) {
		this.state = state;
	}

	public Long getSupplierId() {
		return supplierId;
	}

	public void setSupplierId(Long supplierId) {
		this.supplierId = supplierId;
	}
}
