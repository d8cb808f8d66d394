package com.lanbelio.model.dealerManage;

import java.io.Serializable;
import java.util.Date;

/**
 * A dealer's basic information and licences.
 */
public class DealerBasicInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private Long id;
	private String name;
	private String address;
	private String phone;
	private String foodSafetyPic;
	private String licensePhoto;
	private Date startTime;
	private Date endTime;
	private String licenseName;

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

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getFoodSafetyPic() {
		return foodSafetyPic;
	}

	public void setFoodSafetyPic(String foodSafetyPic) {
		this.foodSafetyPic = foodSafetyPic;
	}

	public String getLicensePhoto() {
		return licensePhoto;
	}

	public void setLicensePhoto(String licensePhoto) {
		this.licensePhoto = licensePhoto;
	}

	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public String getLicenseName() {
		return licenseName;
	}

	public void setLicenseName(String licenseName) {
		this.licenseName = licenseName;
	}
}
