/*
 * Pairs one grain outbound order header with its list of detail rows, so both are carried as one
 * serializable value.
 */
package com.lanbelio.modelVO.grain;

import com.lanbelio.model.grain.GrainOutOrder;
import com.lanbelio.model.grain.GrainOutOrderDetail;

import java.io.Serializable;
import java.util.List;

/**
 * 粮油出库单VO
 *
 */
public class GrainOutOrderVo implements Serializable {
	
	public static final Long SERIALIZEABLE = 1L;
	
	private GrainOutOrder	outOrder;

	/**
	 * Detail lines of the outbound order; the setter stores the list reference as given, so later
	 * changes the caller makes show through here.
	 */
	private List<GrainOutOrderDetail>	list;

	public GrainOutOrder getOutOrder() {
		return outOrder;
	}

	public void setOutOrder(GrainOutOrder outOrder) {
		this.outOrder = outOrder;
	}

	public List<GrainOutOrderDetail> getList() {
		return list;
	}

	public void setList(List<GrainOutOrderDetail> list) {
		this.list = list;
	}
}
