/*
 * Extends PageInfo with one list of StepClientInfoVo entries; the setter stores the given
 * reference and the getter returns it unchanged.
 */
package com.lanbelio.business.bean.step;

import com.lanbelio.business.bean.common.PageInfo;
import com.lanbelio.modelVO.stepClientInfo.StepClientInfoVo;

import java.util.List;

public class StepClientInfoModel extends PageInfo{

	private List<StepClientInfoVo> list;

	public List<StepClientInfoVo> getList() {
		return list;
	}

	public void setList(List<StepClientInfoVo> list) {
		this.list = list;
	}

}
