package com.lanbelio.business.bean.humanresource;

import com.lanbelio.business.bean.common.PageInfo;
import com.lanbelio.modelVO.system.UserVO;

import java.util.List;

public class ContactsUser extends PageInfo {

	private List<UserVO> list;

	public List<UserVO> getList() {
		return list;
	}

	public void setList(List<UserVO> list) {
		this.list = list;
	}

}
