package com.lanbelio.business.bean.product;

import com.lanbelio.business.bean.common.PageInfo;
import com.lanbelio.model.clientManage.ClientInfo;

import java.util.List;

public class AllClientModel extends PageInfo {

	private List<ClientInfo> list;

	public List<ClientInfo> getList() {
		return list;
	}

	public void setList(List<ClientInfo> list) {
		this.list = list;
	}

}
