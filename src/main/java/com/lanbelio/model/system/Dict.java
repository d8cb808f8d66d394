package com.lanbelio.model.system;

import java.io.Serializable;

/**
 * 数据字典项
 */
public class Dict implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long id;
	private String type;//字典类型
	private String label;//显示文字
	private Integer value;//字典值

	public Long getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public Integer getValue() {
		return value;
	}

	public void setValue(Integer value) {
		this.value = value;
	}
}
