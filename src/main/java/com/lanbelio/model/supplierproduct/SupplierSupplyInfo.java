package com.lanbelio.model.supplierproduct;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class SupplierSupplyInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long id;
	private Date createTime;
	private Long createUser;
	private Integer half;
	private Long productType;
	private Date supplyDate;
	private BigDecimal weight;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Long getCreateUser() {
		return createUser;
	}

	public void setCreateUser(Long createUser) {
		this.createUser = createUser;
	}

	public Integer getHalf() {
		return half;
	}

	public void setHalf(Integer half) {
		this.half = half;
	}

	public Long getProductType() {
		return productType;
	}

	public void setProductType(Long productType) {
		this.productType = productType;
	}

	public Date getSupplyDate() {
		return supplyDate;
	}

	public void setSupplyDate(Date supplyDate) {
		this.supplyDate = supplyDate;
	}

	public BigDecimal getWeight() {
		return weight;
	}

	public void setWeight(BigDecimal weight) {
		this.weight = weight;
	}
}
