package com.lanbelio.model.center;

import java.io.Serializable;
import java.util.Date;

/**
 * An employee's training record.
 */
public class Education implements Serializable {
	private static final long serialVersionUID = 1L;
	private String trainingInstitutions;
	private Date startTime;
	private Date endTime;
	private String certificate;
	private String memo;

	public String getTrainingInstitutions() {
		return trainingInstitutions;
	}

	public void setTrainingInstitutions(String trainingInstitutions) {
		this.trainingInstitutions = trainingInstitutions;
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

	public String getCertificate() {
		return certificate;
	}

	public void setCertificate(String certificate) {
		this.certificate = certificate;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}
}
