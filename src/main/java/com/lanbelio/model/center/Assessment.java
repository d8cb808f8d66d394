package com.lanbelio.model.center;

import java.io.Serializable;
import java.util.Date;

/**
 * An employee's assessment record.
 */
public class Assessment implements Serializable {
	private static final long serialVersionUID = 1L;
	private String assessmentName;
	private Date startTime;
	private Date endTime;
	private String assessmentOrg;
	private Short result;
	private String memo;

	public String getAssessmentName() {
		return assessmentName;
	}

	public void setAssessmentName(String assessmentName) {
		this.assessmentName = assessmentName;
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

	public String getAssessmentOrg() {
		return assessmentOrg;
	}

	public void setAssessmentOrg(String assessmentOrg) {
		this.assessmentOrg = assessmentOrg;
	}

	public Short getResult() {
		return result;
	}

	public void setResult(Short result) {
		this.result = result;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}
}
