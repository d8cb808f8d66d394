/*
 * Holds one dealer-to-supplier order as a serializable bean. It keeps ids, initial and actual
 * amounts and weights, service and return fees, a state code with a change flag and a review
 * marker, and the refusal type and reason. It also has a timestamp for each step, from expected
 * and actual sending through confirmation, receipt, refusal, question handling and settlement,
 * plus creator and updater audit fields. Display fields carry names, phones, the state name, the
 * settling person, and who changed the state and when. No method enforces an order between these
 * steps or computes a value; the setters for refusal reason, memo and order code trim their input.
 */
package com.lanbelio.model.supplierproduct;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class SupplierOrderInfo implements Serializable{
	/**
	 * Serialization version; keep it unchanged for as long as earlier serialized instances must
	 * still be read.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 经销商订单自增ID
	 */
	private Long id;
	/**
	 * 经销商主键ID
	 */
	private Long dealerId;
	/**
	 * 供应商ID
	 */
	private Long supplierId;
	/**
	 * 初始金额
	 */
	private BigDecimal initialAmount;
	/**
	 * 初始重量
	 */
	private BigDecimal initialWeight;
	/**
	 * 实际金额
	 */
	private BigDecimal realAmount;
	/**
	 * 实际重量
	 */
	private BigDecimal realWeight;
	/**
	 * 订单状态
	 */
	private Short orderState;
	/**
	 * 预计发货时间
	 */
	private Date expectSendTime;
	
	/**
	 * 实际发货时间
	 */
	private Date realSendTime;
	
	/**
	 * 服务费
	 */
	private BigDecimal serviceAmount;
	
	/**
	 * 退货费
	 */
	private BigDecimal returnAmount;
	
	/**
	 * 拒绝收货类型
	 */
	private Short refuseReceiveType;
	
	/**
	 * 拒绝收货原因
	 */
	private String refuseReceiveReason;
	
	/**
	 * 确认处理时间
	 */
	private Date confirmTime;
	
	/**
	 * 收货时间
	 */
	private Date reciverTime;
	
	/**
	 * 确认发货时间
	 */
	private Date confirmSendTime;
	
	/**
	 * 结算时间
	 */
	private Date clearTime;
	
	/**
	 * 拒绝收货时间
	 */
	private Date refuseReceiveTime;
	
	/**
	 * 申请问题处理时间
	 */
	private Date confirmQuestionTime;
	
	/**
	 * 创建人
	 */
	private Long createUserId;
	
	/**
	 * 创建时间
	 */
	private Date createTime;
	
	/**
	 * 更新人
	 */
	private Long updateUserId;
	
	/**
	 * 更新时间
	 */
	private Date updateTime;
	
	/**
	 * 状态更改标记
	 */
	private Short changeState;
	
	/**
	 * 用来记录省市经理审核的记录使用
	 */
	private Short processIdentifier;
	
	/**
	 * 备注
	 */
	private String memo;
	
	/**
	 * 结算人
	 */
	private Long clearUserId;
	
	/**
	 * 订单号
	 */
	private String orderCode;
	
	/**
	 * 经销商名称
	 */
	private String dealerName;

	
	/**
	 * 供应商名称
	 */
	private String supplierName;
	
	
	/**
	 * 订单状态名称
	 */
	private String orderStateName;
	
	
	/**
	 * 状态更改人
	 */
	private String chargeName;
	
	/**
	 * 状态更改人ID
	 */
	private short chargeUser;
	
	/**
	 * 状态更改时间
	 */
	private Date chargeTime;

	/**
	 * 结算人姓名
	 */
	private String clearPersonName;
	
	/**
	 * 经销商电话
	 */
	private String dealerPhone;
	
	/**
	 * 供应商电话
	 */
	private String supplierPhone;
	
	/**
	 * The settling person's name is display text kept apart from clearUserId; neither setter
	 * updates the other.
	 */
	public String getClearPersonName() {
		return clearPersonName;
	}

	public void setClearPersonName(String clearPersonName) {
		this.clearPersonName = clearPersonName;
	}
	/**
	 * A Short wrapper, so null means the flag was never set, distinct from 0.
	 */
	public Short getChangeState() {
		return changeState;
	}

	public void setChangeState(Short changeState) {
		this.changeState = changeState;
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

	public BigDecimal getInitialAmount() {
		return initialAmount;
	}

	public void setInitialAmount(BigDecimal initialAmount) {
		this.initialAmount = initialAmount;
	}

	public BigDecimal getInitialWeight() {
		return initialWeight;
	}

	public void setInitialWeight(BigDecimal initialWeight) {
		this.initialWeight = initialWeight;
	}

	public BigDecimal getRealAmount() {
		return realAmount;
	}

	/**
	 * The actual amount is set on its own; nothing here derives it from realWeight or
	 * initialAmount.
	 */
	public void setRealAmount(BigDecimal realAmount) {
		this.realAmount = realAmount;
	}

	public BigDecimal getRealWeight() {
		return realWeight;
	}

	public void setRealWeight(BigDecimal realWeight) {
		this.realWeight = realWeight;
	}

	public Short getOrderState() {
		return orderState;
	}

	public void setOrderState(Short orderState) {
		this.orderState = orderState;
	}

	public Date getExpectSendTime() {
		return expectSendTime;
	}

	public void setExpectSendTime(Date expectSendTime) {
		this.expectSendTime = expectSendTime;
	}

	public Date getRealSendTime() {
		return realSendTime;
	}

	public void setRealSendTime(Date realSendTime) {
		this.realSendTime = realSendTime;
	}

	public BigDecimal getServiceAmount() {
		return serviceAmount;
	}

	/**
	 * Stored as given, with no sign or scale check. A BigDecimal of 10.5 and one of 10.50 are
	 * equal by compareTo but not by equals, so compare fees with compareTo.
	 */
	public void setServiceAmount(BigDecimal serviceAmount) {
		this.serviceAmount = serviceAmount;
	}

	public BigDecimal getReturnAmount() {
		return returnAmount;
	}

	/**
	 * Same rule as serviceAmount: no check and no rounding.
	 */
	public void setReturnAmount(BigDecimal returnAmount) {
		this.returnAmount = returnAmount;
	}

	public Short getRefuseReceiveType() {
		return refuseReceiveType;
	}

	public void setRefuseReceiveType(Short refuseReceiveType) {
		this.refuseReceiveType = refuseReceiveType;
	}

	public String getRefuseReceiveReason() {
		return refuseReceiveReason;
	}

	public void setRefuseReceiveReason(String refuseReceiveReason) {
		// Trims the reason; null stays null, and whitespace-only input becomes an empty string.
		this.refuseReceiveReason = refuseReceiveReason == null ? null : refuseReceiveReason.trim();
	}

	public Date getConfirmTime() {
		return confirmTime;
	}

	public void setConfirmTime(Date confirmTime) {
		this.confirmTime = confirmTime;
	}

	public Date getConfirmSendTime() {
		return confirmSendTime;
	}

	public void setConfirmSendTime(Date confirmSendTime) {
		this.confirmSendTime = confirmSendTime;
	}

	public Date getReciverTime() {
		return reciverTime;
	}

	public void setReciverTime(Date reciverTime) {
		this.reciverTime = reciverTime;
	}

	public Date getClearTime() {
		return clearTime;
	}

	public void setClearTime(Date clearTime) {
		this.clearTime = clearTime;
	}

	public Date getRefuseReceiveTime() {
		return refuseReceiveTime;
	}

	public void setRefuseReceiveTime(Date refuseReceiveTime) {
		this.refuseReceiveTime = refuseReceiveTime;
	}

	public Date getConfirmQuestionTime() {
		return confirmQuestionTime;
	}

	public void setConfirmQuestionTime(Date confirmQuestionTime) {
		this.confirmQuestionTime = confirmQuestionTime;
	}

	public Long getCreateUserId() {
		return createUserId;
	}

	public void setCreateUserId(Long createUserId) {
		this.createUserId = createUserId;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Long getUpdateUserId() {
		return updateUserId;
	}

	public void setUpdateUserId(Long updateUserId) {
		this.updateUserId = updateUserId;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		// Trimmed like the refusal reason.
		this.memo = memo == null ? null : memo.trim();
	}

	public Long getClearUserId() {
		return clearUserId;
	}

	public void setClearUserId(Long clearUserId) {
		this.clearUserId = clearUserId;
	}

	public String getOrderCode() {
		return orderCode;
	}

	public void setOrderCode(String orderCode) {
		// Trims the order number, so " A7 " is stored as "A7"; null is kept.
		this.orderCode = orderCode == null ? null : orderCode.trim();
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

	public String getOrderStateName() {
		return orderStateName;
	}

	public void setOrderStateName(String orderStateName) {
		this.orderStateName = orderStateName;
	}

	public String getDealerPhone() {
		return dealerPhone;
	}

	public void setDealerPhone(String dealerPhone) {
		// Phones here are stored untrimmed, unlike in SupplierComplain.
		this.dealerPhone = dealerPhone;
	}

	public String getSupplierPhone() {
		return supplierPhone;
	}

	public void setSupplierPhone(String supplierPhone) {
		this.supplierPhone = supplierPhone;
	}

	public String getChargeName() {
		return chargeName;
	}

	public void setChargeName(String chargeName) {
		this.chargeName = chargeName;
	}

	/**
	 * A primitive short, so it reads 0 until set and can never be null; it also holds at most
	 * 32767, unlike the Long ids elsewhere in the class.
	 */
	public short getChargeUser() {
		return chargeUser;
	}

	/**
	 * Takes a primitive, so passing a null Short throws NullPointerException while unboxing,
	 * before this method runs.
	 */
	public void setChargeUser(short chargeUser) {
		this.chargeUser = chargeUser;
	}

	public Date getChargeTime() {
		return chargeTime;
	}

	public void setChargeTime(Date chargeTime) {
		this.chargeTime = chargeTime;
	}

	/**
	 * May be null; its codes are not interpreted anywhere in this class.
	 */
	public Short getProcessIdentifier() {
		return processIdentifier;
	}

	public void setProcessIdentifier(Short processIdentifier) {
		this.processIdentifier = processIdentifier;
	}
	
	
}
