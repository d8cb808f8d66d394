package com.lanbelio.model.inoutmanage;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A vehicle's position sent while it carries goods.
 */
public class ProductLogistics implements Serializable {
	private static final long serialVersionUID = 1L;
	private Long registerId;
	private String remainingDistance;
	private BigDecimal longitude;
	private BigDecimal latitude;
	private String position;

	public Long getRegisterId() {
		return registerId;
	}

	public void setRegisterId(Long registerId) {
		this.registerId = registerId;
	}

	public String getRemainingDistance() {
		return remainingDistance;
	}

	public void setRemainingDistance(String remainingDistance) {
		this.remainingDistance = remainingDistance;
	}

	public BigDecimal getLongitude() {
		return longitude;
	}

	public void setLongitude(BigDecimal longitude) {
		this.longitude = longitude;
	}

	public BigDecimal getLatitude() {
		return latitude;
	}

	public void setLatitude(BigDecimal latitude) {
		this.latitude = latitude;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}
}
