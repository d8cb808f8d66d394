/*
 * Extends PageInfo with one list of StepHandlingCompany records; the setter keeps the given
 * reference and the getter returns it unchanged.
 */
package com.lanbelio.business.bean.step;

import com.lanbelio.business.bean.common.PageInfo;
import com.lanbelio.model.step.StepHandlingCompany;

import java.util.List;

public class RemovalInfoModel extends PageInfo{
	private List<StepHandlingCompany> list;

	public void setList(List<StepHandlingCompany> list) {
		this.list = list;
	}

	public List<StepHandlingCompany> getList() {
		return list;
	}

}
