/*
 * Gathers the optional filters for searching suppliers and the dealers who buy from them. These
 * include product type, its parent, or a list of types; dealer and supplier IDs, keys, names and
 * phones; an order code, a brstyId and a clearPersonKey; state and audit flags; and two date
 * ranges. Each field is independent and stored unchanged, so null means the filter was not set. No
 * setter checks that one end of a range follows the other.
 */
package com.lanbelio.modelVO.common;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/***
 *供货商查询参数
 * */
public class SupplierQueryParam extends QueryParam implements Serializable {
	/**
	 * Fixed at 1, so serialized instances keep the same ID as fields are added.
	 */
	private static final long serialVersionUID = 1L;
	
	/***
	 *	品种ID
	 */
	private Long productTypeId;
	
	/***
	 *	父品种Id
	 */
	private Long productTypeParentId;
	
	/***
	 * 采购商主键
	 */
	private Long dealerId;
	
	/***
	 * 采购商key
	 */
	private String dealerKey;
	
	/***
	 * 采购商名称
	 */
	private String dealerName;
	
	/***
	 * 	 供货商名称
	 */
	private String supplierName;
	
	/***
	 * 状态
	 */
	private Short state;
	
	
	
	/***
	 * 批发商查询 开始交易时间》=
	 */
	private Date startTime;
	
	/***
	 * 批发商查询 开始交易时间《=
	 */
	private Date endTime;
	
	/***
	 * 售货商主键
	 */
	private Long supplierId;
	
	/***
	 * 售货商KEY
	 */
	private String supplierKey;
	/***
	 * 采购商公司编号
	 */
	private String code;
	

	/***
	 * 订单编号
	 */
	private String orderCode;
	
	/***
	 * 多个品种
	 */
	private List<Integer> productTypeList;
	
	/***
	 * 价格行情id
	 */
	private Long brstyId;
	
	 /***
     * 清账人查询key
     * */
    private String clearPersonKey;

	/***
	 * 采购商联系人电话
	 */
	private String dealerPhone;


    /***
	 * 供货商联系人电话
	 */
	private String supplierPhone;

	/**
	 * 可否审批
	 */
	private Short allowAudit;

	/**
	 * 审批开始时间
	 */
	private Date startSettlement;

	/**
	 * 审批结束时间
	 */
	private Date endSettlement;

	/**
	 * 审批状态
	 */
	private Short auditState;

	/**
	 * The parent type ID is stored separately from productTypeId; nothing sets one from the other.
	 */
	public Long getProductTypeParentId() {
		return productTypeParentId;
	}

	public void setProductTypeParentId(Long productTypeParentId) {
		this.productTypeParentId = productTypeParentId;
	}

	public String getSupplierName() {
		return supplierName;
	}

	public void setSupplierName(String supplierName) {
		this.supplierName = supplierName;
	}

	/**
	 * allowAudit, state and auditState are Shorts, so each holds null or a code from -32768 to
	 * 32767; this class gives no meaning to any particular code.
	 */
	public Short getAllowAudit() {
		return allowAudit;
	}

	public void setAllowAudit(Short allowAudit) {
		this.allowAudit = allowAudit;
	}

	public Long getProductTypeId() {
		return productTypeId;
	}

	public void setProductTypeId(Long productTypeId) {
		this.productTypeId = productTypeId;
	}

	public String getClearPersonKey() {
		return clearPersonKey;
	}

	public void setClearPersonKey(String clearPersonKey) {
		this.clearPersonKey = clearPersonKey;
	}

	/**
	 * A second begin/end pair, kept apart from startTime and endTime; each of the four dates may
	 * be null and is stored as given.
	 */
	public Date getStartSettlement() {
		return startSettlement;
	}

	public void setStartSettlement(Date startSettlement) {
		this.startSettlement = startSettlement;
	}

	public Date getEndSettlement() {
		return endSettlement;
	}

	public void setEndSettlement(Date endSettlement) {
		this.endSettlement = endSettlement;
	}

	public String getOrderCode() {
		return orderCode;
	}

	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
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

	public String getDealerKey() {
		return dealerKey;
	}

	public void setDealerKey(String dealerKey) {
		this.dealerKey = dealerKey;
	}

	public String getSupplierKey() {
		return supplierKey;
	}

	public void setSupplierKey(String supplierKey) {
		this.supplierKey = supplierKey;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes made through the returned reference
	 * change this parameter. Its elements are Integer, while productTypeId is a Long.
	 */
	public List<Integer> getProductTypeList() {
		return productTypeList;
	}

	public void setProductTypeList(List<Integer> productTypeList) {
		this.productTypeList = productTypeList;
	}

	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public Long getBrstyId() {
		return brstyId;
	}

	public void setBrstyId(Long brstyId) {
		this.brstyId = brstyId;
	}

	public String getDealerName() {
		return dealerName;
	}

	public void setDealerName(String dealerName) {
		this.dealerName = dealerName;
	}

	/**
	 * Phones are strings here, which keeps any leading zero, while the order query parameter class
	 * holds dealerPhone as a Long.
	 */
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

	/**
	 * A plain string kept separate from orderCode; the two filters are set independently.
	 */
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public Short getState() {
		return state;
	}

	public void setState(Short state) {
		this.state = state;
	}

	public Short getAuditState() {
		return auditState;
	}

	public void setAuditState(Short auditState) {
		this.auditState = auditState;
	}
}
