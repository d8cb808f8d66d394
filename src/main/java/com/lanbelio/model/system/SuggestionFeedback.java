package com.lanbelio.model.system;

import java.io.Serializable;

/**
 * 意见反馈
 */
public class SuggestionFeedback implements Serializable {
	private static final long serialVersionUID = 1L;

	private String content;//反馈内容
	private Short suggestionType;//反馈类型
	private Long userId;
	private Short userType;

	public void setContent(String content) {
		this.content = content;
	}

	public void setSuggestionType(Short suggestionType) {
		this.suggestionType = suggestionType;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public void setUserType(Short userType) {
		this.userType = userType;
	}
}
