/*
 * Pairs a list of SupplierSupplyInfoVo records with the state inherited from PageInfo.
 */
package com.lanbelio.business.bean.product;

import com.lanbelio.business.bean.common.PageInfo;
import com.lanbelio.modelVO.supplierproduct.SupplierSupplyInfoVo;

import java.util.List;

public class SupplyInformationListModle extends PageInfo{
	
	private List<SupplierSupplyInfoVo> list;

	public List<SupplierSupplyInfoVo> getList() {
		return list;
	}

	/**
	 * Replaces the held list reference without copying or checking it.
	 */
	public void setList(List<SupplierSupplyInfoVo> list) {
		this.list = list;
	}

}
