/*
 * Extends SuggestionAndComplains with display names and attached files: a deal name, the acting
 * user's name, a type name, the accepting role's name, and a list of SystemFile entries. None is
 * computed from the inherited record, and each stays null until a caller sets it. The file list is
 * kept by reference, so later changes to the passed list show through getFileList.
 */
package com.lanbelio.modelVO.system;

import com.lanbelio.model.system.SuggestionAndComplains;
import com.lanbelio.model.system.SystemFile;

import java.util.List;

public class SuggestionAndComplainsVO extends SuggestionAndComplains {
	private String dealName;
	private List<SystemFile> fileList;

	/** 操作用户 */
	private String userName;

	/** 投诉建议类型名称 */
	private String suggestionAndComplainsTypeName;

	/** 受理人身份名称 */
	private String appTypeName;


	public String getDealName() {
		return dealName;
	}

	public void setDealName(String dealName) {
		this.dealName = dealName;
	}

	public List<SystemFile> getFileList() {
		return fileList;
	}

	public void setFileList(List<SystemFile> fileList) {
		this.fileList = fileList;
	}

	public String getAppTypeName() {
		return appTypeName;
	}

	public void setAppTypeName(String appTypeName) {
		this.appTypeName = appTypeName;
	}

	public String getSuggestionAndComplainsTypeName() {
		return suggestionAndComplainsTypeName;
	}

	public void setSuggestionAndComplainsTypeName(String suggestionAndComplainsTypeName) {
		this.suggestionAndComplainsTypeName = suggestionAndComplainsTypeName;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

}
