/*
 * Stores one customer complaint about a supplied product as a serializable bean. It holds the
 * dealer, supplier and market-manager ids, three timestamps, the exception text, the supplier's
 * feedback and its result, the manager's suggestion, a handled flag and the dealer's reply, plus
 * display names and phones. The only logic is in six string setters, which trim their input and
 * pass null through; the three name setters store values as given.
 */
package com.lanbelio.model.supplierproduct;

import java.io.Serializable;
import java.util.Date;

/**
 * 供应商品客诉表
 */
public class SupplierComplain implements Serializable {
	private static final long serialzable = 1L;
	/**
	 * 客诉管理ID
	 */
	private Long id;
	/**
	 * 客诉时间
	 */
	private Date complainteTime;
	/**
	 * 反馈时间
	 */
	private Date feedbackTime;
	/**
	 * 市场经理发言时间
	 */
	private Date marketSayTime;
	/**
	 * 经销商ID
	 */
	private Long dealerId;
	/**
	 * 供应商ID
	 */
	private Long supplierId;
	/**
	 * 市场经理ID
	 */
	private Long marketUser;
	/**
	 * 异常说明
	 */
	private String exception;
	/**
	 * 厂家反馈
	 */
	private String feedback;
	/**
	 * 反馈结果 0.成功 1.失败
	 */
	private Short feedbackResult;
	/**
	 * 市场经理处理建议
	 */
	private String marketSuggest;
	/**
	 * 0.未处理 1.已处理
	 */
	private Short state;
	/**
	 * 经销商反馈
	 */
	private String dealerFeedbact;
	/**
	 * The names below are stored untrimmed, while the two phone fields are trimmed by their
	 * setters.
	 */
	private String supplierName;
	
	private String dealerName;
	
	private String marketUserName;
	private String supplierPhone;
	private String dealerPhone;
	
	
	public String getSupplierName() {
		return supplierName;
	}
	public void setSupplierName(String supplierName) {
		this.supplierName = supplierName;
	}
	public String getDealerName() {
		return dealerName;
	}
	public void setDealerName(String dealerName) {
		this.dealerName = dealerName;
	}
	public String getMarketUserName() {
		return marketUserName;
	}
	public void setMarketUserName(String marketUserName) {
		this.marketUserName = marketUserName;
	}
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public Date getComplainteTime() {
		return complainteTime;
	}
	public void setComplainteTime(Date complainteTime) {
		this.complainteTime = complainteTime;
	}
	public Date getFeedbackTime() {
		return feedbackTime;
	}
	public void setFeedbackTime(Date feedbackTime) {
		this.feedbackTime = feedbackTime;
	}
	public Date getMarketSayTime() {
		return marketSayTime;
	}
	public void setMarketSayTime(Date marketSayTime) {
		this.marketSayTime = marketSayTime;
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
	/**
	 * Returns the market manager's id; the display name lives in marketUserName and is set
	 * separately.
	 */
	public Long getMarketUser() {
		return marketUser;
	}
	public void setMarketUser(Long marketUser) {
		this.marketUser = marketUser;
	}
	public String getException() {
		return exception;
	}
	public void setException(String exception) {
		// Trims the text; null stays null, and a whitespace-only string becomes empty.
		this.exception = exception == null ? null : exception.trim();
	}
	public String getFeedback() {
		return feedback;
	}
	public void setFeedback(String feedback) {
		this.feedback = feedback == null ? null : feedback.trim();
	}
	public Short getFeedbackResult() {
		return feedbackResult;
	}
	public void setFeedbackResult(Short feedbackResult) {
		// Stored as given; nothing checks that the value is 0 or 1.
		this.feedbackResult = feedbackResult;
	}
	public String getMarketSuggest() {
		return marketSuggest;
	}
	public void setMarketSuggest(String marketSuggest) {
		this.marketSuggest = marketSuggest == null ? null : marketSuggest.trim();
	}
	public Short getState() {
		return state;
	}
	public void setState(Short state) {
		// Takes any Short, or null; the 0/1 meaning is not enforced here.
		this.state = state;
	}
	public String getDealerFeedbact() {
		return dealerFeedbact;
	}
	public void setDealerFeedbact(String dealerFeedbact) {
		this.dealerFeedbact = dealerFeedbact == null ? null : dealerFeedbact.trim();
	}
	public String getSupplierPhone() {
		return supplierPhone;
	}
	public void setSupplierPhone(String supplierPhone) {
		// Phones are trimmed here, unlike in the phone setters of SupplierOrderInfo and
		// MeatDealRecord.
		this.supplierPhone = supplierPhone == null ? null : supplierPhone.trim();
	}
	public String getDealerPhone() {
		return dealerPhone;
	}
	public void setDealerPhone(String dealerPhone) {
		this.dealerPhone = dealerPhone == null ? null : dealerPhone.trim();
	}
	
}
