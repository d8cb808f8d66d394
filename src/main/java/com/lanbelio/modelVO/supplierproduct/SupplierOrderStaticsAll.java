/*
 * Holds one supplier's order statistics row: the supplier's id and name, two weight totals and
 * pickup contact details, all set by callers with no computation here.
 */
package com.lanbelio.modelVO.supplierproduct;

import java.math.BigDecimal;

/**
 * 供应商订单统计VO
 */

public class SupplierOrderStaticsAll {
	/** 供应商id */
	private Long supplierId;

	/** 供应商名称 */
	private String supplierName;

	/** 订单商品总重量 */
	private Integer orderWeight;

	/** 实收总重量 */
	private BigDecimal totalWeight;

	/** 提货人姓名 */
	private String dealerName;

	/** 提货人手机号 */
	private String dealerPhone;

	public Long getSupplierId() {
		return supplierId;
	}

	public void setSupplierId(Long supplierId) {
		this.supplierId = supplierId;
	}

	public String getDealerName() {
		return dealerName;
	}

	public void setDealerName(String dealerName) {
		this.dealerName = dealerName;
	}

	public String getDealerPhone() {
		return dealerPhone;
	}

	public void setDealerPhone(String dealerPhone) {
		this.dealerPhone = dealerPhone;
	}

	public String getSupplierName() {
		return supplierName;
	}

	public void setSupplierName(String supplierName) {
		this.supplierName = supplierName;
	}

	/**
	 * Returns the boxed Integer, which is null until set, so unboxing it into an int then throws
	 * NullPointerException. Since totalWeight is a BigDecimal, compare the two through new
	 * BigDecimal(orderWeight) rather than mixing the types.
	 */
	public Integer getOrderWeight() {
		return orderWeight;
	}

	public void setOrderWeight(Integer orderWeight) {
		this.orderWeight = orderWeight;
	}

	public BigDecimal getTotalWeight() {
		return totalWeight;
	}

	public void setTotalWeight(BigDecimal totalWeight) {
		this.totalWeight = totalWeight;
	}

}
