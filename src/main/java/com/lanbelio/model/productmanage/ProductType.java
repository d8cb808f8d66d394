package com.lanbelio.model.productmanage;

import java.io.Serializable;

public class ProductType implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long id;
	private String description;
	private String logo;
	private String name;
	private Short ownership;
	private String pTypeName;
	private String pTypePName;
	private Long parentId;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Short getOwnership() {
		return ownership;
	}

	public void setOwnership(Short ownership) {
		this.ownership = ownership;
	}

	public String getpTypeName() {
		return pTypeName;
	}

	public void setpTypeName(String pTypeName) {
		this.pTypeName = pTypeName;
	}

	public String getpTypePName() {
		return pTypePName;
	}

	public void setpTypePName(String pTypePName) {
		this.pTypePName = pTypePName;
	}

	public Long getParentId() {
		return parentId;
	}

	public void setParentId(Long parentId) {
		this.parentId = parentId;
	}
}
