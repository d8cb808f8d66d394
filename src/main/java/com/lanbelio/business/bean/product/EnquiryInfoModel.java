/*
 * Pairs a list of EnquiryInfoVo records with the state inherited from PageInfo.
 */
package com.lanbelio.business.bean.product;

import com.lanbelio.business.bean.common.PageInfo;
import com.lanbelio.modelVO.enquirySystem.enquiryInfoManage.EnquiryInfoVo;

import java.util.List;

public class EnquiryInfoModel extends PageInfo{

	private List<EnquiryInfoVo> list;

	public List<EnquiryInfoVo> getList() {
		return list;
	}

	/**
	 * Overwrites the held reference; the previous list is not merged.
	 */
	public void setList(List<EnquiryInfoVo> list) {
		this.list = list;
	}
	
	
	
}
