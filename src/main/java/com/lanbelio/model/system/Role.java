package com.lanbelio.model.system;

import java.io.Serializable;

/**
 * 用户角色
 */
public class Role implements Serializable {
	private static final long serialVersionUID = 1L;

	private String roleKey;//角色标识

	public String getRoleKey() {
		return roleKey;
	}
}
