package com.lanbelio.modelVO.supplierproduct;

import com.lanbelio.model.supplierproduct.SupplierSupplyInfo;

import java.io.Serializable;

public class SupplierSupplyInfoVo extends SupplierSupplyInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String typeName;

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
}
