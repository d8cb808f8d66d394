/*
 * Holds a list of DealerBasicInfo records with the fields inherited from PageInfo.
 */
package com.lanbelio.business.bean.product;

import com.lanbelio.business.bean.common.PageInfo;
import com.lanbelio.model.dealerManage.DealerBasicInfo;

import java.util.List;

public class AllDealerModel extends PageInfo {
	
	/**
	 * Null until setList is called.
	 */
	private List<DealerBasicInfo> list;

	public void setList(List<DealerBasicInfo> list) {
		this.list = list;
	}

	public List<DealerBasicInfo> getList() {
		return list;
	}
	
	
}
