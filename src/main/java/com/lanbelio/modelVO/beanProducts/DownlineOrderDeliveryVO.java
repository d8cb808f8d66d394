package com.lanbelio.modelVO.beanProducts;

import com.lanbelio.model.beanProducts.DownlineOrderDelivery;

import java.io.Serializable;
import java.util.Date;

public class DownlineOrderDeliveryVO extends DownlineOrderDelivery implements Serializable {
	private static final long serialVersionUID = 1L;

	private String dealerName;
	private String dealerPhone;
	private Date deliveryDate;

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

	public Date getDeliveryDate() {
		return deliveryDate;
	}

	public void setDeliveryDate(Date deliveryDate) {
		this.deliveryDate = deliveryDate;
	}
}
