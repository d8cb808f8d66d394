package com.lanbelio.modelVO.system;

import com.lanbelio.model.system.Dict;
import com.lanbelio.model.system.Role;
import java.io.Serializable;
import java.util.List;

/**
 * 登录用户信息
 */
public class UserLogin implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long id;
	private Integer type;//用户类型
	private Long childAccountType;//子账号类型
	private Long pDealerId;//子账号所属经销商id
	private String token;
	private String infoQrPicPath;//二维码图片
	private Long transingRegisterId;//运输中的登记id
	private List<Dict> dictList;//数据字典
	private List<Role> roleList;//角色

	public Long getId() {
		return id;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Long getChildAccountType() {
		return childAccountType;
	}

	public Long getPDealerId() {
		return pDealerId;
	}

	public String getToken() {
		return token;
	}

	public String getInfoQrPicPath() {
		return infoQrPicPath;
	}

	public Long getTransingRegisterId() {
		return transingRegisterId;
	}

	public List<Dict> getDictList() {
		return dictList;
	}

	public List<Role> getRoleList() {
		return roleList;
	}
}
