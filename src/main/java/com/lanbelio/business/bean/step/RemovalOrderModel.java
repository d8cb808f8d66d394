/*
 * Extends PageInfo with one list of StepHandlingOrder records; the setter keeps the passed
 * reference and the getter hands back that same list.
 */
package com.lanbelio.business.bean.step;

import com.lanbelio.business.bean.common.PageInfo;
import com.lanbelio.model.step.StepHandlingOrder;

import java.util.List;

public class RemovalOrderModel extends PageInfo {
	private List<StepHandlingOrder> list;

	public void setList(List<StepHandlingOrder> list) {
		this.list = list;
	}

	public List<StepHandlingOrder> getList() {
		return list;
	}
}
