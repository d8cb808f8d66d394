/*
 * Bundles one grain inbound order header with its detail rows, so both travel together as one
 * serializable value.
 */
package com.lanbelio.modelVO.grain;

import com.lanbelio.model.grain.GrainInOrder;
import com.lanbelio.model.grain.GrainInOrderDetail;

import java.io.Serializable;
import java.util.List;

public class GrainInOrderVo implements Serializable {
	
	public static final Long SERIALIZEABLE = 1L;
	
	private GrainInOrder order;
	
	/**
	 * Detail rows of that order; the setter keeps the caller's list reference, not a copy.
	 */
	private List<GrainInOrderDetail> list;

	public GrainInOrder getOrder() {
		return order;
	}

	public void setOrder(GrainInOrder order) {
		this.order = order;
	}

	public List<GrainInOrderDetail> getList() {
		return list;
	}

	public void setList(List<GrainInOrderDetail> list) {
		this.list = list;
	}
}
