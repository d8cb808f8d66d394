/*
 * Carries a list of SupplierInfoVO records plus the fields inherited from PageInfo.
 */
package com.lanbelio.business.bean.product;

import com.lanbelio.business.bean.common.PageInfo;
import com.lanbelio.modelVO.dealermanage.SupplierInfoVO;

import java.util.List;

public class AllSupplierModel extends PageInfo{
	
	private List<SupplierInfoVO> list;

	public List<SupplierInfoVO> getList() {
		return list;
	}

	/**
	 * Stores the caller's list reference as is.
	 */
	public void setList(List<SupplierInfoVO> list) {
		this.list = list;
	}

}
