/*
 * Adds to an online order record the dealer name and phone, the supplier name and phone, a trace
 * code, and a list of order detail rows. All added members are plain fields with accessors and no
 * logic, so any value not set by the caller reads back as null.
 */
package com.lanbelio.modelVO.meatSupplier;

import com.lanbelio.model.meatSupplier.OnlineOrderInfo;

import java.io.Serializable;
import java.util.List;

public class OnlineOrderInfoVO extends OnlineOrderInfo implements Serializable {

	/**
	 * A fixed version of 1L keeps the serialized stream identifier unchanged when fields are added
	 * or removed.
	 */
	private static final long serialVersionUID = 1L;

	private String	dealerName;		//  商户名称
	
private String	batchCode;  //溯源码

private String  supplierName;	//供应商名称

private String  supplierPhone;	//供应商电话

private String  dealerPhone; //商户电话


/**
 * Holds the caller's list itself, not a copy, so changes made to that list later show through this
 * getter.
 */
private List<OnlineOrderDetailsVo> list;	// 订单详情信息

public String getSupplierPhone() {
	return supplierPhone;
}

public void setSupplierPhone(String supplierPhone) {
	this.supplierPhone = supplierPhone;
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

public String getDealerName() {
	return dealerName;
}

public void setDealerName(String dealerName) {
	this.dealerName = dealerName;
}

public List<OnlineOrderDetailsVo> getList() {
	return list;
}

public void setList(List<OnlineOrderDetailsVo> list) {
	this.list = list;
}

public String getBatchCode() {
	return batchCode;
}

public void setBatchCode(String batchCode) {
	this.batchCode = batchCode;
}

}
