package com.lanbelio.model.basicData;

import java.io.Serializable;

/**
 * A parking lot of the market.
 */
public class ParkingLot implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer id;
	private String name;
	private String code;
	private String dutyPhone;
	private String adderss;
	private Byte state;
	private Integer totalNumber;
	private Integer emptyNumber;
	private String description;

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

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDutyPhone() {
		return dutyPhone;
	}

	public void setDutyPhone(String dutyPhone) {
		this.dutyPhone = dutyPhone;
	}

	public String getAdderss() {
		return adderss;
	}

	public void setAdderss(String adderss) {
		this.adderss = adderss;
	}

	public Byte getState() {
		return state;
	}

	public void setState(Byte state) {
		this.state = state;
	}

	public Integer getTotalNumber() {
		return totalNumber;
	}

	public void setTotalNumber(Integer totalNumber) {
		this.totalNumber = totalNumber;
	}

	public Integer getEmptyNumber() {
		return emptyNumber;
	}

	public void setEmptyNumber(Integer emptyNumber) {
		this.emptyNumber = emptyNumber;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
