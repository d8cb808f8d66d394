package com.lanbelio.modelVO.inoutmanage;

import java.io.Serializable;
import java.util.List;

public class ShoppingEntry implements Serializable {
	private static final long serialVersionUID = 1L;

	private Short carType;
	private Long cityId;
	private Long countryId;
	private Long countyId;
	private Long dealerId;
	private String driverLicense;
	private String driverName;
	private String driverPhone;
	private String idCardNum;
	private String inportExport;
	private String originProve;
	private String parkingSpaceNumber;
	private Integer parkingSpaceType;
	private List<AddProductVO> products;
	private String provePic;
	private Long provinceId;
	private String supplierName;

	public Short getCarType() {
		return carType;
	}

	public void setCarType(Short carType) {
		this.carType = carType;
	}

	public Long getCityId() {
		return cityId;
	}

	public void setCityId(Long cityId) {
		this.cityId = cityId;
	}

	public Long getCountryId() {
		return countryId;
	}

	public void setCountryId(Long countryId) {
		this.countryId = countryId;
	}

	public Long getCountyId() {
		return countyId;
	}

	public void setCountyId(Long countyId) {
		this.countyId = countyId;
	}

	public Long getDealerId() {
		return dealerId;
	}

	public void setDealerId(Long dealerId) {
		this.dealerId = dealerId;
	}

	public String getDriverLicense() {
		return driverLicense;
	}

	public void setDriverLicense(String driverLicense) {
		this.driverLicense = driverLicense;
	}

	public String getDriverName() {
		return driverName;
	}

	public void setDriverName(String driverName) {
		this.driverName = driverName;
	}

	public String getDriverPhone() {
		return driverPhone;
	}

	public void setDriverPhone(String driverPhone) {
		this.driverPhone = driverPhone;
	}

	public String getIdCardNum() {
		return idCardNum;
	}

	public void setIdCardNum(String idCardNum) {
		this.idCardNum = idCardNum;
	}

	public String getInportExport() {
		return inportExport;
	}

	public void setInportExport(String inportExport) {
		this.inportExport = inportExport;
	}

	public String getOriginProve() {
		return originProve;
	}

	public void setOriginProve(String originProve) {
		this.originProve = originProve;
	}

	public String getParkingSpaceNumber() {
		return parkingSpaceNumber;
	}

	public void setParkingSpaceNumber(String parkingSpaceNumber) {
		this.parkingSpaceNumber = parkingSpaceNumber;
	}

	public Integer getParkingSpaceType() {
		return parkingSpaceType;
	}

	public void setParkingSpaceType(Integer parkingSpaceType) {
		this.parkingSpaceType = parkingSpaceType;
	}

	public List<AddProductVO> getProducts() {
		return products;
	}

	public void setProducts(List<AddProductVO> products) {
		this.products = products;
	}

	public String getProvePic() {
		return provePic;
	}

	public void setProvePic(String provePic) {
		this.provePic = provePic;
	}

	public Long getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(Long provinceId) {
		this.provinceId = provinceId;
	}

	public String getSupplierName() {
		return supplierName;
	}

	public void setSupplierName(String supplierName) {
		this.supplierName = supplierName;
	}
}
