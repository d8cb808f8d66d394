/*
 * Extends an order-detail entity with a second, d-prefixed set of detail fields plus order-level
 * totals and charges, so one object can carry all of them together. It only stores values: no
 * getter derives weight, money or charges from the others, so each one holds whatever the caller
 * last set. It is Serializable with a fixed version id; if the superclass is not Serializable, its
 * state is not written and it needs an accessible no-arg constructor for deserialization.
 */
package com.lanbelio.modelVO.supplierproduct;

import com.lanbelio.model.supplierproduct.SupplierOrderDetail;

import java.io.Serializable;
import java.math.BigDecimal;

public class SupplierOrderAndDetail extends SupplierOrderDetail implements
		Serializable {
	/**
	 * Fixed at 1, so serialized forms are treated as compatible across builds; changing the field
	 * layout without changing this id can make old serialized data deserialize into mismatched
	 * fields.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The d-prefixed fields are separate storage from whatever the superclass holds, so setting
	 * one of them never changes an inherited value, and the reverse holds too.
	 */
	private Long did;

	private Long dorderId;

	private Long dformartId;

	private String dformartName;

	private String dproductName;

	private BigDecimal dunitPrice;

	private String dproductPic;

	/**
	 * The initial and real num/amount pairs are independent values; nothing here checks that an
	 * amount equals dunitPrice times its num, e.g. 3 at 2.50 need not give 7.50.
	 */
	private BigDecimal dinitialNum;

	private BigDecimal dinitialAmount;

	private BigDecimal drealNum;

	private BigDecimal drealAmount;

	private Long dsupplierId;

	/**
	 * dunitWeight is a per-unit value while orderWeight below is a total; neither is computed from
	 * the other, and both are BigDecimal values that are null until set.
	 */
	private BigDecimal dunitWeight;

	private BigDecimal orderWeight;

	/** 总额度 */
	private BigDecimal orderMoney;

	/** 商品手续费总额 */
	private BigDecimal orderServiceCharge;

	/**
	 * 网关手续费
	 */
	private BigDecimal formatAmountCharge;

	public BigDecimal getOrderWeight() {
		return orderWeight;
	}

	public void setOrderWeight(BigDecimal orderWeight) {
		this.orderWeight = orderWeight;
	}

	public BigDecimal getOrderMoney() {
		return orderMoney;
	}

	public void setOrderMoney(BigDecimal orderMoney) {
		this.orderMoney = orderMoney;
	}

	public BigDecimal getOrderServiceCharge() {
		return orderServiceCharge;
	}

	public void setOrderServiceCharge(BigDecimal orderServiceCharge) {
		this.orderServiceCharge = orderServiceCharge;
	}

	public BigDecimal getFormatAmountCharge() {
		return formatAmountCharge;
	}

	public void setFormatAmountCharge(BigDecimal formatAmountCharge) {
		this.formatAmountCharge = formatAmountCharge;
	}

	public Long getDid() {
		return did;
	}

	public void setDid(Long did) {
		this.did = did;
	}

	public Long getDorderId() {
		return dorderId;
	}

	public void setDorderId(Long dorderId) {
		this.dorderId = dorderId;
	}

	public Long getDformartId() {
		return dformartId;
	}

	public void setDformartId(Long dformartId) {
		this.dformartId = dformartId;
	}

	public BigDecimal getDinitialAmount() {
		return dinitialAmount;
	}

	public void setDinitialAmount(BigDecimal dinitialAmount) {
		this.dinitialAmount = dinitialAmount;
	}

	public BigDecimal getDinitialNum() {
		return dinitialNum;
	}

	public void setDinitialNum(BigDecimal dinitialNum) {
		this.dinitialNum = dinitialNum;
	}

	public BigDecimal getDrealAmount() {
		return drealAmount;
	}

	public void setDrealAmount(BigDecimal drealAmount) {
		this.drealAmount = drealAmount;
	}

	public BigDecimal getDrealNum() {
		return drealNum;
	}

	public void setDrealNum(BigDecimal drealNum) {
		this.drealNum = drealNum;
	}

	public BigDecimal getDunitWeight() {
		return dunitWeight;
	}

	public void setDunitWeight(BigDecimal dunitWeight) {
		this.dunitWeight = dunitWeight;
	}

	public BigDecimal getDunitPrice() {
		return dunitPrice;
	}

	public void setDunitPrice(BigDecimal dunitPrice) {
		this.dunitPrice = dunitPrice;
	}

	public String getDformartName() {
		return dformartName;
	}

	public void setDformartName(String dformartName) {
		this.dformartName = dformartName;
	}

	public String getDproductName() {
		return dproductName;
	}

	public void setDproductName(String dproductName) {
		this.dproductName = dproductName;
	}

	public String getDproductPic() {
		return dproductPic;
	}

	public void setDproductPic(String dproductPic) {
		this.dproductPic = dproductPic;
	}

	public Long getDsupplierId() {
		return dsupplierId;
	}

	public void setDsupplierId(Long dsupplierId) {
		this.dsupplierId = dsupplierId;
	}

}
