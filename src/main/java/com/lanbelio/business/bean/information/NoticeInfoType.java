package com.lanbelio.business.bean.information;

import java.io.Serializable;

public class NoticeInfoType implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long id;
	private Integer index;
	private String name;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Integer getIndex() {
		return index;
	}

	public void setIndex(Integer index) {
		this.index = index;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
