package com.lanbelio.model.dealerManage;

import java.io.Serializable;

/**
 * A supplier and its place of origin.
 */
public class SupplierInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private Long countryId;
	private Long cityId;
	private Long provinceId;
	private Long countyId;
	private String address;
	private String name;
	private String originCertificate;
	private String originPic;
	private Short type;

	public Long getCountryId() {
		return countryId;
	}

	public void setCountryId(Long countryId) {
		this.countryId = countryId;
	}

	public Long getCityId() {
		return cityId;
	}

	public void setCityId(Long cityId) {
		this.cityId = cityId;
	}

	public Long getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(Long provinceId) {
		this.provinceId = provinceId;
	}

	public Long getCountyId() {
		return countyId;
	}

	public void setCountyId(Long countyId) {
		this.countyId = countyId;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getOriginCertificate() {
		return originCertificate;
	}

	public void setOriginCertificate(String originCertificate) {
		this.originCertificate = originCertificate;
	}

	public String getOriginPic() {
		return originPic;
	}

	public void setOriginPic(String originPic) {
		this.originPic = originPic;
	}

	public Short getType() {
		return type;
	}

	public void setType(Short type) {
		this.type = type;
	}
}
