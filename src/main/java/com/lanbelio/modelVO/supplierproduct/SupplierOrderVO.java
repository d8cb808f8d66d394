/*
 * Extends SupplierOrderInfo with a list of SupplierOrderDetail lines and a supplier product id, so
 * an order and its details can be passed and serialized as one object.
 */
package com.lanbelio.modelVO.supplierproduct;

import com.lanbelio.model.supplierproduct.SupplierOrderDetail;
import com.lanbelio.model.supplierproduct.SupplierOrderInfo;

import java.io.Serializable;
import java.util.List;

public class SupplierOrderVO extends SupplierOrderInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long dealerId;

	private List<SupplierOrderDetail> supplierOrderDetails;

	private Long supplierProductId;

	/**
	 * Shadows the dealer id with a field of its own and overrides both inherited accessors. Calls
	 * to getDealerId and setDealerId on this type therefore read and write this field, not any
	 * superclass storage.
	 */
	@Override
	public Long getDealerId() {
		return dealerId;
	}

	@Override
	public void setDealerId(Long dealerId) {
		this.dealerId = dealerId;
	}

	public List<SupplierOrderDetail> getSupplierOrderDetails() {
		return supplierOrderDetails;
	}

	public void setSupplierOrderDetails(List<SupplierOrderDetail> supplierOrderDetails) {
		this.supplierOrderDetails = supplierOrderDetails;
	}

	public Long getSupplierProductId() {
		return supplierProductId;
	}

	public void setSupplierProductId(Long supplierProductId) {
		this.supplierProductId = supplierProductId;
	}

}
