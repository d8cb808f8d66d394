package com.lanbelio.modelVO.supplierproduct;

import java.io.Serializable;
import java.util.List;

public class SupplierOrderStaticsModel implements Serializable {
	private static final long serialVersionUID = 1L;

	private List<List<String>> list;

	public List<List<String>> getList() {
		return list;
	}

	public void setList(List<List<String>> list) {
		this.list = list;
	}
}
