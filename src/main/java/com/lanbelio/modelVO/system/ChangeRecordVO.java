/*
 * Extends ChangeRecord with display details of the updating user: a name, a number and a phone,
 * all plain strings. They are held beside the record and never derived from it, so each stays null
 * unless a caller fills it in.
 */
package com.lanbelio.modelVO.system;

import com.lanbelio.model.system.ChangeRecord;

import java.io.Serializable;

public class ChangeRecordVO extends ChangeRecord implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/** 用户名字 */
	private String updateUserName;
	
	/** 用户工号 */
	private String updateUserNumber;
	
	/** 用户手机号 */
	private String updateUserphone;

	public String getUpdateUserName() {
		return updateUserName;
	}

	public void setUpdateUserName(String updateUserName) {
		this.updateUserName = updateUserName;
	}

	public String getUpdateUserNumber() {
		return updateUserNumber;
	}

	public void setUpdateUserNumber(String updateUserNumber) {
		this.updateUserNumber = updateUserNumber;
	}

	public String getUpdateUserphone() {
		return updateUserphone;
	}

	public void setUpdateUserphone(String updateUserphone) {
		this.updateUserphone = updateUserphone;
	}
	
}
