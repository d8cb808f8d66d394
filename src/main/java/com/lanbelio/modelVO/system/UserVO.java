package com.lanbelio.modelVO.system;

import com.lanbelio.model.system.User;

/**
 * 用户（联系人）
 */
public class UserVO extends User {
	private static final long serialVersionUID = 1L;

	private String name;//姓名

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
