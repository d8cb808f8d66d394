package com.lanbelio.model.basicData;

import java.io.Serializable;

/**
 * One numbered warehouse inside a warehouse area.
 */
public class WarehouseNumber implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer id;
	private String name;
	private Byte state;
	private String duty;
	private String dutyPhone;
	private String descrpition;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Byte getState() {
		return state;
	}

	public void setState(Byte state) {
		this.state = state;
	}

	public String getDuty() {
		return duty;
	}

	public void setDuty(String duty) {
		this.duty = duty;
	}

	public String getDutyPhone() {
		return dutyPhone;
	}

	public void setDutyPhone(String dutyPhone) {
		this.dutyPhone = dutyPhone;
	}

	public String getDescrpition() {
		return descrpition;
	}

	public void setDescrpition(String descrpition) {
		this.descrpition = descrpition;
	}
}
