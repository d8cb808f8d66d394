/*
 * Carries an offline order record with extra display fields: dealer and customer names, dealer
 * phone, a trace code, a product name, a free-text search key and the order's detail rows. The
 * order data itself stays in DownLineOrderInfo. This class only adds plain fields with getters and
 * setters, so every added value is whatever the caller set, or null.
 */
package com.lanbelio.modelVO.meatSupplier;

import com.lanbelio.model.meatSupplier.DownLineOrderInfo;

import java.io.Serializable;
import java.util.List;

public class DownLineOrderInfoVo extends DownLineOrderInfo implements Serializable{
	
	/**
	 * Fixed at 1L, so adding or removing fields does not change the stream version checked when
	 * instances are deserialized.
	 */
	private static final long serialVersionUID = 1L;
	private String dealerName;	// 商户名称
	private String customerName;	// 顾客名称
	private String dealerPhone;	// 商家电话号码
	private String batchCode;  //溯源码
	/**
	 * Holds the caller's list reference as given, with no copy, and stays null until set.
	 */
	private List<DownOrderDetailsVo> list;	// 订单详情信息
	private String dealerKey;	//搜索条件（聚合搜索）
	

	private String productName;	//商品名称
    
	public String getDealerName() {
		return dealerName;
	}
	public void setDealerName(String dealerName) {
		this.dealerName = dealerName;
	}
	public String getCustomerName() {
		return customerName;
	}
	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}
	public String getBatchCode() {
		return batchCode;
	}
	public void setBatchCode(String batchCode) {
		this.batchCode = batchCode;
	}
	public List<DownOrderDetailsVo> getList() {
		return list;
	}
	public void setList(List<DownOrderDetailsVo> list) {
		this.list = list;
	}
		
	public String getDealerPhone() {
		return dealerPhone;
	}
	public void setDealerPhone(String dealerPhone) {
		this.dealerPhone = dealerPhone;
	}
	public String getDealerKey() {
		return dealerKey;
	}
	public void setDealerKey(String dealerKey) {
		this.dealerKey = dealerKey;
	}
	public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	
}
