package com.lanbelio.model.center;

import java.io.Serializable;
import java.util.Date;

/**
 * A family member of an employee.
 */
public class FamilyInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String relativesName;
	private String relationshipDesc;
	private Date birthday;
	private String orgPosition;
	private String organization;
	private String politicalStatusDesc;

	public String getRelativesName() {
		return relativesName;
	}

	public void setRelativesName(String relativesName) {
		this.relativesName = relativesName;
	}

	public String getRelationshipDesc() {
		return relationshipDesc;
	}

	public void setRelationshipDesc(String relationshipDesc) {
		this.relationshipDesc = relationshipDesc;
	}

	public Date getBirthday() {
		return birthday;
	}

	public void setBirthday(Date birthday) {
		this.birthday = birthday;
	}

	public String getOrgPosition() {
		return orgPosition;
	}

	public void setOrgPosition(String orgPosition) {
		this.orgPosition = orgPosition;
	}

	public String getOrganization() {
		return organization;
	}

	public void setOrganization(String organization) {
		this.organization = organization;
	}

	public String getPoliticalStatusDesc() {
		return politicalStatusDesc;
	}

	public void setPoliticalStatusDesc(String politicalStatusDesc) {
		this.politicalStatusDesc = politicalStatusDesc;
	}
}
