package com.lanbelio.modelVO.humanResources;

import java.io.Serializable;
import java.util.Date;

public class BasicInfoVo implements Serializable {
	private static final long serialVersionUID = 1L;

	private Integer age;
	private Date birthday;
	private String departmentName;
	private String driverInfo;
	private String ecPhone;
	private String educationName;
	private String emergencyContact;
	private Integer employeeAge;
	private Date entryDate;
	private String idCard;
	private String jobNumber;
	private String major;
	private String maritalName;
	private String name;
	private String phone;
	private String politicalName;
	private String positionLevelName;
	private String positionName;
	private Date promotionDate;
	private String recruitmentName;
	private Short sex;
	private String sojerInfo;
	private String workerInfo;

	public Integer getAge() {
		return age;
	}

	public void setAge(Integer age) {
		this.age = age;
	}

	public Date getBirthday() {
		return birthday;
	}

	public void setBirthday(Date birthday) {
		this.birthday = birthday;
	}

	public String getDepartmentName() {
		return departmentName;
	}

	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}

	public String getDriverInfo() {
		return driverInfo;
	}

	public void setDriverInfo(String driverInfo) {
		this.driverInfo = driverInfo;
	}

	public String getEcPhone() {
		return ecPhone;
	}

	public void setEcPhone(String ecPhone) {
		this.ecPhone = ecPhone;
	}

	public String getEducationName() {
		return educationName;
	}

	public void setEducationName(String educationName) {
		this.educationName = educationName;
	}

	public String getEmergencyContact() {
		return emergencyContact;
	}

	public void setEmergencyContact(String emergencyContact) {
		this.emergencyContact = emergencyContact;
	}

	public Integer getEmployeeAge() {
		return employeeAge;
	}

	public void setEmployeeAge(Integer employeeAge) {
		this.employeeAge = employeeAge;
	}

	public Date getEntryDate() {
		return entryDate;
	}

	public void setEntryDate(Date entryDate) {
		this.entryDate = entryDate;
	}

	public String getIdCard() {
		return idCard;
	}

	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}

	public String getJobNumber() {
		return jobNumber;
	}

	public void setJobNumber(String jobNumber) {
		this.jobNumber = jobNumber;
	}

	public String getMajor() {
		return major;
	}

	public void setMajor(String major) {
		this.major = major;
	}

	public String getMaritalName() {
		return maritalName;
	}

	public void setMaritalName(String maritalName) {
		this.maritalName = maritalName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPoliticalName() {
		return politicalName;
	}

	public void setPoliticalName(String politicalName) {
		this.politicalName = politicalName;
	}

	public String getPositionLevelName() {
		return positionLevelName;
	}

	public void setPositionLevelName(String positionLevelName) {
		this.positionLevelName = positionLevelName;
	}

	public String getPositionName() {
		return positionName;
	}

	public void setPositionName(String positionName) {
		this.positionName = positionName;
	}

	public Date getPromotionDate() {
		return promotionDate;
	}

	public void setPromotionDate(Date promotionDate) {
		this.promotionDate = promotionDate;
	}

	public String getRecruitmentName() {
		return recruitmentName;
	}

	public void setRecruitmentName(String recruitmentName) {
		this.recruitmentName = recruitmentName;
	}

	public Short getSex() {
		return sex;
	}

	public void setSex(Short sex) {
		this.sex = sex;
	}

	public String getSojerInfo() {
		return sojerInfo;
	}

	public void setSojerInfo(String sojerInfo) {
		this.sojerInfo = sojerInfo;
	}

	public String getWorkerInfo() {
		return workerInfo;
	}

	public void setWorkerInfo(String workerInfo) {
		this.workerInfo = workerInfo;
	}
}
