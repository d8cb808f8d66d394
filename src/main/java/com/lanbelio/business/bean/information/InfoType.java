package com.lanbelio.business.bean.information;

import java.io.Serializable;

public class InfoType implements Serializable {
	private static final long serialVersionUID = 1L;

	private Integer id;
	private Integer index;
	private String name;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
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
