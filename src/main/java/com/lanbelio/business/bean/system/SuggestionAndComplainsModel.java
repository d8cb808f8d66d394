/*
 * Extends PageInfo with one list of SuggestionAndComplainsVO entries; the setter keeps the given
 * reference and the getter returns that same list.
 */
package com.lanbelio.business.bean.system;

import com.lanbelio.business.bean.common.PageInfo;
import com.lanbelio.modelVO.system.SuggestionAndComplainsVO;

import java.util.List;

public class SuggestionAndComplainsModel extends PageInfo {

	private List<SuggestionAndComplainsVO> list;

	public List<SuggestionAndComplainsVO> getList() {
		return list;
	}

	public void setList(List<SuggestionAndComplainsVO> list) {
		this.list = list;
	}

}
