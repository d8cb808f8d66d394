package com.lanbelio.model.system;

import java.io.Serializable;
import java.util.Date;

/**
 * 投诉建议
 */
public class SuggestionAndComplains implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long id;
	private String content;//内容
	private Short suggestionType;//类型
	private Short dealState;//处理状态（1已处理）
	private Long userId;
	private Short userType;
	private Date suggestionTime;//提交时间
	private Date dealTime;//处理时间
	private String dealSuggestion;//处理意见

	public Long getId() {
		return id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setSuggestionType(Short suggestionType) {
		this.suggestionType = suggestionType;
	}

	public Short getDealState() {
		return dealState;
	}

	public void setDealState(Short dealState) {
		this.dealState = dealState;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public void setUserType(Short userType) {
		this.userType = userType;
	}

	public Date getSuggestionTime() {
		return suggestionTime;
	}

	public Date getDealTime() {
		return dealTime;
	}

	public String getDealSuggestion() {
		return dealSuggestion;
	}
}
