package com.lanbelio.modelVO.enquirySystem.enquiryInfoManage;

import com.lanbelio.model.enquirySystem.EnquiryInfo;

import java.io.Serializable;
import java.util.Date;

public class EnquiryInfoVo extends EnquiryInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private Date enquiryTime;

	public Date getEnquiryTime() {
		return enquiryTime;
	}

	public void setEnquiryTime(Date enquiryTime) {
		this.enquiryTime = enquiryTime;
	}
}
