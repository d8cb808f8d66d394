/*
 * Carries a list of MeatDealRecord entries on top of PageInfo. The getter returns null until the
 * setter has stored a list.
 */
package com.lanbelio.business.bean.dealmanage;

import com.lanbelio.business.bean.common.PageInfo;
import com.lanbelio.model.supplierOrderManage.MeatDealRecord;

import java.util.List;

public class MeatDealRecordModel extends PageInfo {
	private List<MeatDealRecord> list;

	public List<MeatDealRecord> getList() {
		return list;
	}

	public void setList(List<MeatDealRecord> list) {
		this.list = list;
	}


}
