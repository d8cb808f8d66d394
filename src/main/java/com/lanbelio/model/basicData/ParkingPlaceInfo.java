package com.lanbelio.model.basicData;

import java.io.Serializable;

/**
 * One parking space of a parking lot.
 */
public class ParkingPlaceInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer id;
	private String code;
	private Byte state;
	private String description;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public Byte getState() {
		return state;
	}

	public void setState(Byte state) {
		this.state = state;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
