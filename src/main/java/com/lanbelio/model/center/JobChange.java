package com.lanbelio.model.center;

import java.io.Serializable;
import java.util.Date;

/**
 * A change of an employee's post.
 */
public class JobChange implements Serializable {
	private static final long serialVersionUID = 1L;
	private String name;
	private String orgPosition;
	private Date startTime;
	private Date endTime;
	private String codeNumber;
	private String approvalOrg;
	private String memo;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getOrgPosition() {
		return orgPosition;
	}

	public void setOrgPosition(String orgPosition) {
		this.orgPosition = orgPosition;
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

	public String getCodeNumber() {
		return codeNumber;
	}

	public void setCodeNumber(String codeNumber) {
		this.codeNumber = codeNumber;
	}

	public String getApprovalOrg() {
		return approvalOrg;
	}

	public void setApprovalOrg(String approvalOrg) {
		this.approvalOrg = approvalOrg;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}
}
