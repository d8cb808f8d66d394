/*
 * Extends PageInfo with one list of SafetyRisk entries; the setter stores the given reference and
 * the getter returns that same reference.
 */
package com.lanbelio.business.bean.safety;

import com.lanbelio.business.bean.common.PageInfo;
import com.lanbelio.model.safety.SafetyRisk;

import java.util.List;

public class SafetyRecordModel extends PageInfo {
	
	private List<SafetyRisk> list;

	public List<SafetyRisk> getList() {
		return list;
	}

	public void setList(List<SafetyRisk> list) {
		this.list = list;
	}
	
	
	
}
