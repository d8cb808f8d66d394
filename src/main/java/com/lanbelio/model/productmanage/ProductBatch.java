package com.lanbelio.model.productmanage;

import com.lanbelio.modelVO.inoutmanage.ProductFormatVO;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class ProductBatch implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long id;
	private String batchCode;
	private String carNum;
	private Short carType;
	private Integer checkNum;
	private String checkPerson;
	private BigDecimal checkQualifiedRate;
	private Date checkTime;
	private Long cityId;
	private String cityName;
	private Long countryId;
	private String countryName;
	private Long countyId;
	private Date createTime;
	private String cuntyName;
	private String detailAddress;
	private String driverName;
	private String driverPhone;
	private Integer durabilityPeriod;
	private Date endTime;
	private String name;
	private String originCertificate;
	private String originPic;
	private String packingName;
	private String placeName;
	private List<ProductFormatVO> productBatchDetails;
	private String productCertificate;
	private Date productDate;
	private Long productId;
	private String productLevel;
	private String productPicture;
	private Long productTypeId;
	private BigDecimal productWeight;
	private Long provinceId;
	private String provinceName;
	private Short purchaseType;
	private String startPoint;
	private Date startTime;
	private Short state;
	private String typeName;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getBatchCode() {
		return batchCode;
	}

	public void setBatchCode(String batchCode) {
		this.batchCode = batchCode;
	}

	public String getCarNum() {
		return carNum;
	}

	public void setCarNum(String carNum) {
		this.carNum = carNum;
	}

	public Short getCarType() {
		return carType;
	}

	public void setCarType(Short carType) {
		this.carType = carType;
	}

	public Integer getCheckNum() {
		return checkNum;
	}

	public void setCheckNum(Integer checkNum) {
		this.checkNum = checkNum;
	}

	public String getCheckPerson() {
		return checkPerson;
	}

	public void setCheckPerson(String checkPerson) {
		this.checkPerson = checkPerson;
	}

	public BigDecimal getCheckQualifiedRate() {
		return checkQualifiedRate;
	}

	public void setCheckQualifiedRate(BigDecimal checkQualifiedRate) {
		this.checkQualifiedRate = checkQualifiedRate;
	}

	public Date getCheckTime() {
		return checkTime;
	}

	public void setCheckTime(Date checkTime) {
		this.checkTime = checkTime;
	}

	public Long getCityId() {
		return cityId;
	}

	public void setCityId(Long cityId) {
		this.cityId = cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public Long getCountryId() {
		return countryId;
	}

	public void setCountryId(Long countryId) {
		this.countryId = countryId;
	}

	public String getCountryName() {
		return countryName;
	}

	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}

	public Long getCountyId() {
		return countyId;
	}

	public void setCountyId(Long countyId) {
		this.countyId = countyId;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getCuntyName() {
		return cuntyName;
	}

	public void setCuntyName(String cuntyName) {
		this.cuntyName = cuntyName;
	}

	public String getDetailAddress() {
		return detailAddress;
	}

	public void setDetailAddress(String detailAddress) {
		this.detailAddress = detailAddress;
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

	public Integer getDurabilityPeriod() {
		return durabilityPeriod;
	}

	public void setDurabilityPeriod(Integer durabilityPeriod) {
		this.durabilityPeriod = durabilityPeriod;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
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

	public String getPackingName() {
		return packingName;
	}

	public void setPackingName(String packingName) {
		this.packingName = packingName;
	}

	public String getPlaceName() {
		return placeName;
	}

	public void setPlaceName(String placeName) {
		this.placeName = placeName;
	}

	public List<ProductFormatVO> getProductBatchDetails() {
		return productBatchDetails;
	}

	public void setProductBatchDetails(List<ProductFormatVO> productBatchDetails) {
		this.productBatchDetails = productBatchDetails;
	}

	public String getProductCertificate() {
		return productCertificate;
	}

	public void setProductCertificate(String productCertificate) {
		this.productCertificate = productCertificate;
	}

	public Date getProductDate() {
		return productDate;
	}

	public void setProductDate(Date productDate) {
		this.productDate = productDate;
	}

	public Long getProductId() {
		return productId;
	}

	public void setProductId(Long productId) {
		this.productId = productId;
	}

	public String getProductLevel() {
		return productLevel;
	}

	public void setProductLevel(String productLevel) {
		this.productLevel = productLevel;
	}

	public String getProductPicture() {
		return productPicture;
	}

	public void setProductPicture(String productPicture) {
		this.productPicture = productPicture;
	}

	public Long getProductTypeId() {
		return productTypeId;
	}

	public void setProductTypeId(Long productTypeId) {
		this.productTypeId = productTypeId;
	}

	public BigDecimal getProductWeight() {
		return productWeight;
	}

	public void setProductWeight(BigDecimal productWeight) {
		this.productWeight = productWeight;
	}

	public Long getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(Long provinceId) {
		this.provinceId = provinceId;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public Short getPurchaseType() {
		return purchaseType;
	}

	public void setPurchaseType(Short purchaseType) {
		this.purchaseType = purchaseType;
	}

	public String getStartPoint() {
		return startPoint;
	}

	public void setStartPoint(String startPoint) {
		this.startPoint = startPoint;
	}

	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public Short getState() {
		return state;
	}

	public void setState(Short state) {
		this.state = state;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
}
