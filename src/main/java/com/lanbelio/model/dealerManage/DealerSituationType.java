package com.lanbelio.model.dealerManage;

import java.io.Serializable;

/**
 * A kind of dealer incident.
 */
public class DealerSituationType implements Serializable {
	private static final long serialVersionUID = 1L;
	private Long id;
	private String name;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
