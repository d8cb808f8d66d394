/*
 * Extends PageInfo with a list of DosOwnStore entries. getList returns the same reference setList
 * stored, or null.
 */
package com.lanbelio.business.bean.dealmanage;

import com.lanbelio.business.bean.common.PageInfo;
import com.lanbelio.model.dealmanage.DosOwnStore;

import java.util.List;

public class StoreInfoResult extends PageInfo {
	
	private List<DosOwnStore> list;

	public List<DosOwnStore> getList() {
		return list;
	}

	public void setList(List<DosOwnStore> list) {
		this.list = list;
	}

	
	
	
	 
}
