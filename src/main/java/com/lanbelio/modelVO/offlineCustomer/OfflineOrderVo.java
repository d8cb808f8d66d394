/*
 * Extends an offline order with names and phone numbers of the dealer and customer, the updating
 * user's name, readable labels for order state and payment method, a clearing party name, and the
 * order's detail rows. Every added member is a plain field with a getter and setter. Nothing here
 * links a label to any value stored in OfflineOrder, so callers must fill each one.
 */
package com.lanbelio.modelVO.offlineCustomer;

import com.lanbelio.model.offlineCustomer.OfflineOrder;
import com.lanbelio.model.offlineCustomer.OfflineOrderDetail;

import java.io.Serializable;
import java.util.List;

public class OfflineOrderVo extends OfflineOrder implements Serializable {

	/**
	 * Fixed at 1L, so changes to the field set do not alter the version checked during
	 * deserialization.
	 */
	private static final long serialVersionUID = 1L;
    private String	dealerName;		//  商户名称
    private String	customerName;	// 客户名称
    private String 	updateUserName;	// 更新人员名称
    /**
     * This is only a text label, and setting it changes no state value held by the parent.
     */
    private String 	orderStateName;	// 订单状态名称
    private String 	payWayName;		// 支付方式名称
    private String 	dealerPhone;	// 商家电话号码
    private String  customerPhone;	// 顾客电话号码
    private String	clearName;		// 交收商
    
    /**
     * The elements are model OfflineOrderDetail objects, not VO wrappers, so they carry no extra
     * display names.
     */
    private List<OfflineOrderDetail> offlineOrderDetails; //订单详情
    
    public List<OfflineOrderDetail> getOfflineOrderDetails() {
		return offlineOrderDetails;
	}
	/**
	 * Stores the given reference without copying, so later edits to the caller's list are visible
	 * here, and passing null clears it.
	 */
	public void setOfflineOrderDetails(
			List<OfflineOrderDetail> offlineOrderDetails) {
		this.offlineOrderDetails = offlineOrderDetails;
	}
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
	public String getUpdateUserName() {
		return updateUserName;
	}
	public void setUpdateUserName(String updateUserName) {
		this.updateUserName = updateUserName;
	}
	public String getOrderStateName() {
		return orderStateName;
	}
	public void setOrderStateName(String orderStateName) {
		this.orderStateName = orderStateName;
	}
	public String getPayWayName() {
		return payWayName;
	}
	public void setPayWayName(String payWayName) {
		this.payWayName = payWayName;
	}
	public String getDealerPhone() {
		return dealerPhone;
	}
	public void setDealerPhone(String dealerPhone) {
		this.dealerPhone = dealerPhone;
	}
	public String getCustomerPhone() {
		return customerPhone;
	}
	public void setCustomerPhone(String customerPhone) {
		this.customerPhone = customerPhone;
	}
	public String getClearName() {
		return clearName;
	}
	public void setClearName(String clearName) {
		this.clearName = clearName;
	}
 

}
