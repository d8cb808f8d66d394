/*
 * Flattens a downline order detail together with the names, phones and keys of the related dealer,
 * customer, buyer and deliverer. It also carries product, batch, specification and type labels.
 * Every field is independent, with a bare getter and setter, and none is derived from the parent
 * record here.
 */
package com.lanbelio.modelVO.beanProducts;

import com.lanbelio.model.beanProducts.DownLineOrderDetails;

public class DownlineOrderDetailsVO extends DownLineOrderDetails {

	/**
	 * Fixed at 1, so the serialization ID stays the same when fields are added; changing it makes
	 * previously serialized objects unreadable.
	 */
	private static final long serialVersionUID = 1L;
	
	private String dealerName;
	
	private String customerName;
	
	private String batchCode;
	
	/**
	 * Phone numbers here are strings, so leading zeros survive; the order query parameter class
	 * takes dealerPhone as a Long instead.
	 */
	private String dealerPhone;
	
	private String dealerKey;
	
	private String productName;
	
	private String productPic;
	
	private String appealDealer;

	private String buyerName;

	private String buyerPhone;
	
	private String deliverPhone;
	
	private String deliverName;
	
	private String productTypeName;

	private String specificationName;

	/**
	 * An Integer here, whereas the order query parameter class holds dealerId as a Long, so
	 * copying between the two needs an explicit conversion.
	 */
	private Integer dealerId;

	public String getProductPic() {
		return productPic;
	}

	public void setProductPic(String productPic) {
		this.productPic = productPic;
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

	public String getBatchCode() {
		return batchCode;
	}

	public void setBatchCode(String batchCode) {
		this.batchCode = batchCode;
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

	public String getAppealDealer() {
		return appealDealer;
	}

	public void setAppealDealer(String appealDealer) {
		this.appealDealer = appealDealer;
	}

	public String getBuyerName() {
		return buyerName;
	}

	public void setBuyerName(String buyerName) {
		this.buyerName = buyerName;
	}

	public String getDeliverPhone() {
		return deliverPhone;
	}

	public void setDeliverPhone(String deliverPhone) {
		this.deliverPhone = deliverPhone;
	}

	public String getDeliverName() {
		return deliverName;
	}

	public void setDeliverName(String deliverName) {
		this.deliverName = deliverName;
	}

	public String getProductTypeName() {
		return productTypeName;
	}

	public void setProductTypeName(String productTypeName) {
		this.productTypeName = productTypeName;
	}

	public String getBuyerPhone() {
		return buyerPhone;
	}

	public void setBuyerPhone(String buyerPhone) {
		this.buyerPhone = buyerPhone;
	}

	public String getSpecificationName() {
		return specificationName;
	}

	public void setSpecificationName(String specificationName) {
		this.specificationName = specificationName;
	}

	public Integer getDealerId() {
		return dealerId;
	}

	public void setDealerId(Integer dealerId) {
		this.dealerId = dealerId;
	}
}
