/*
 * Holds one meat deal record as a serializable bean. It carries the ids of the dealer, supplier,
 * settling user and product type, the initial and actual amounts and weights, a service amount,
 * the order state code and several dates. Beside these it keeps text fields for names, phones, the
 * state name and the settling person. No method computes anything: getters return fields as
 * stored, setters assign them, three string setters trim their input, and toString prints most
 * fields on one line.
 */
package com.lanbelio.model.supplierOrderManage;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class MeatDealRecord implements Serializable{

	/**
	 * Fixed serialization version; changing it makes Java deserialization reject streams written
	 * with the old value.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * 自增ID
	 */
	private Long id;
	/**
	 * 经销商主键
	 */
	private Long dealerId;
	/**
	 * 供应商主键ID
	 */
	private Long supplierId;
	/**
	 * 创建时间
	 */
	private Date createDate;
	/**
	 * 支付时间
	 */
	private Date payDate;
	/**
	 * 订单编码
	 */
	private String code;
	/**
	 * 初始金额
	 */
	private BigDecimal initialAmount;
	/**
	 * 初始重量
	 */
	private BigDecimal initialWeight;
	/**
	 * 结算人
	 */
	private Long settleUserId;
	/**
	 * 商品种类
	 */
	private Long productType;
	/**
	 * 结算时间
	 */
	private Date settleDate;
	/**
	 * 实际金额
	 */
	private BigDecimal realAmount;
	/**
	 * 服务金额
	 */
	private BigDecimal serviceAmount;
	/**
	 * 实际重量
	 */
	private BigDecimal weight;
	/**
	 * 备注
	 */
	private String memo;
	/**
	 * 二维码
	 */
	private String qrCode;
	/**
	 * 订单状态
	 */
	private Short orderState;
	/**
	 * 经销商名称
	 */
	private String dealerName;
	
	/**
	 * supplierName and productTypeName are free text kept apart from supplierId and productType;
	 * nothing here keeps them in step, so a caller that changes an id must also set the matching
	 * name.
	 */
	private String supplierName;
	
	private String productTypeName;
	
	/**
	 * A Short wrapper, so null means unset and is distinct from 0.
	 */
	private Short buyerType; //买家类型(0为经销商 1为身份证)
	
	private Short sellerType;//(0为供应商 1为身份证)

	public Short getBuyerType() {
		return buyerType;
	}

	public void setBuyerType(Short buyerType) {
		this.buyerType = buyerType;
	}

	public Short getSellerType() {
		return sellerType;
	}

	public void setSellerType(Short sellerType) {
		this.sellerType = sellerType;
	}
	/**
	 * The phone, state-name and settling-person fields below are stored exactly as given, without
	 * the trimming that code, memo and qrCode get.
	 */
	private String dealerPhone;
	
	private String supplierPhone;
	
	private String orderStateName;
	
	private String clearPersonName;
	
	public String getDealerPhone() {
		return dealerPhone;
	}

	public void setDealerPhone(String dealerPhone) {
		this.dealerPhone = dealerPhone;
	}

	public String getSupplierPhone() {
		return supplierPhone;
	}

	public void setSupplierPhone(String supplierPhone) {
		this.supplierPhone = supplierPhone;
	}

	public String getOrderStateName() {
		return orderStateName;
	}

	public void setOrderStateName(String orderStateName) {
		this.orderStateName = orderStateName;
	}

	public String getClearPersonName() {
		return clearPersonName;
	}

	public void setClearPersonName(String clearPersonName) {
		this.clearPersonName = clearPersonName;
	}

	public String getProductTypeName() {
		return productTypeName;
	}

	public void setProductTypeName(String productTypeName) {
		this.productTypeName = productTypeName;
	}

	public String getDealerName() {
		return dealerName;
	}

	public void setDealerName(String dealerName) {
		this.dealerName = dealerName;
	}

	public String getSupplierName() {
		return supplierName;
	}

	public void setSupplierName(String supplierName) {
		this.supplierName = supplierName;
	}

	public BigDecimal getWeight() {
		return weight;
	}

	/**
	 * Sets the actual weight only; initialWeight and realAmount are set on their own, and no
	 * setter recomputes one from another.
	 */
	public void setWeight(BigDecimal weight) {
		this.weight = weight;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getDealerId() {
		return dealerId;
	}

	public void setDealerId(Long dealerId) {
		this.dealerId = dealerId;
	}

	public Long getSupplierId() {
		return supplierId;
	}

	public void setSupplierId(Long supplierId) {
		this.supplierId = supplierId;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public Date getPayDate() {
		return payDate;
	}

	public void setPayDate(Date payDate) {
		this.payDate = payDate;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		// Trims surrounding whitespace, so " A12 " is stored as "A12"; null is kept as null
		// instead of raising NullPointerException, and an all-blank value becomes an empty string.
		this.code = code == null ? null : code.trim();
	}

	public BigDecimal getInitialAmount() {
		return initialAmount;
	}

	public void setInitialAmount(BigDecimal initialAmount) {
		this.initialAmount = initialAmount;
	}


	public Long getSettleUserId() {
		return settleUserId;
	}

	public void setSettleUserId(Long settleUserId) {
		this.settleUserId = settleUserId;
	}

	public Long getProductType() {
		return productType;
	}

	public void setProductType(Long productType) {
		this.productType = productType;
	}

	public Date getSettleDate() {
		return settleDate;
	}

	public void setSettleDate(Date settleDate) {
		this.settleDate = settleDate;
	}

	public BigDecimal getRealAmount() {
		return realAmount;
	}

	public void setRealAmount(BigDecimal realAmount) {
		this.realAmount = realAmount;
	}

	public BigDecimal getServiceAmount() {
		return serviceAmount;
	}

	public void setServiceAmount(BigDecimal serviceAmount) {
		this.serviceAmount = serviceAmount;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		// Same rule as setCode: null is kept, outer whitespace is removed, and blank input becomes
		// empty.
		this.memo = memo == null ? null : memo.trim();
	}

	public String getQrCode() {
		return qrCode;
	}

	public void setQrCode(String qrCode) {
		// Trimmed like code and memo.
		this.qrCode = qrCode == null ? null : qrCode.trim();
	}

	public Short getOrderState() {
		return orderState;
	}

	public void setOrderState(Short orderState) {
		// Stores the raw state code only; orderStateName is a separate field and is not updated
		// here.
		this.orderState = orderState;
	}
	
	public BigDecimal getInitialWeight() {
		return initialWeight;
	}

	public void setInitialWeight(BigDecimal initialWeight) {
		this.initialWeight = initialWeight;
	}

	@Override
	public String toString() {
		return "MeatDealRecord{id=" + id + ", dealerId=" + dealerId + ", supplierId=" + supplierId + ", createDate="
				+ createDate + ", payDate=" + payDate + ", code='" + code + "', initialAmount=" + initialAmount
				+ ", initialWeight=" + initialWeight + ", settleUserId=" + settleUserId + ", productType=" + productType
				+ ", settleDate=" + settleDate + ", realAmount=" + realAmount + ", serviceAmount=" + serviceAmount
				+ ", weight=" + weight + ", memo='" + memo + "', qrCode='" + qrCode + "', orderState=" + orderState
				+ ", dealerName='" + dealerName + "', supplierName='" + supplierName + "', productTypeName='"
				+ productTypeName + "', dealerPhone='" + dealerPhone + "', supplierPhone='" + supplierPhone
				+ "', orderStateName='" + orderStateName + "', clearPersonName='" + clearPersonName + "'}";
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
	
}
