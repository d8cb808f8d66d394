/*
 * Holds the origin-place details sent alongside a product list: the vehicle and its type, the
 * dealer identified both by ID card number and by id, the base name, a four-level region chain
 * from country down to county with a free-text address, an origin proof and picture, and the
 * purchase type. Every field is a plain reference with its own getter and setter, so any of them
 * may be null and no field checks another.
 */
package com.lanbelio.modelVO.inoutmanage;

import java.io.Serializable;

public class AddProductPlaceVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String carPositionNum;//车牌号

    /**
     * Boxed Integer, so an unset vehicle type stays null rather than defaulting to 0.
     */
    private Integer carPositionType;//收购车类型

    private String dealerCardNum;//收购商身份证号

    /**
     * The dealer is given twice, by id here and by ID card number above; nothing in this class
     * keeps the two consistent.
     */
    private Long dealerId;//原地收购商 id

    private String placeName; //基地名称

    /**
     * The region is split into four separate ids, and each level is set and read independently of
     * the others.
     */
    private Long countryId;//国家id
    private Long provinceId;//省id
    private Long cityId;//市id
    private Long countyId;//县id

    private String detailAddress;//详细地址

    private String originCertificate;//原地证明

    private String originPic;//原地图片

    /**
     * Short code, boxed so it stays null when no purchase type is set.
     */
    private Short purchaseType; //收购类型

    public Long getDealerId() {
        return dealerId;
    }

    public void setDealerId(Long dealerId) {
        this.dealerId = dealerId;
    }

    public String getPlaceName() {
        return placeName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public Long getCountryId() {
        return countryId;
    }

    public void setCountryId(Long countryId) {
        this.countryId = countryId;
    }

    public Long getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(Long provinceId) {
        this.provinceId = provinceId;
    }

    public Long getCityId() {
        return cityId;
    }

    public void setCityId(Long cityId) {
        this.cityId = cityId;
    }

    public Long getCountyId() {
        return countyId;
    }

    public void setCountyId(Long countyId) {
        this.countyId = countyId;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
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

    public Short getPurchaseType() {
        return purchaseType;
    }

    public void setPurchaseType(Short purchaseType) {
        this.purchaseType = purchaseType;
    }

    public String getDealerCardNum() {
        return dealerCardNum;
    }

    public void setDealerCardNum(String dealerCardNum) {
        this.dealerCardNum = dealerCardNum;
    }

    public Integer getCarPositionType() {
        return carPositionType;
    }

    public void setCarPositionType(Integer carPositionType) {
        this.carPositionType = carPositionType;
    }

    public String getCarPositionNum() {
        return carPositionNum;
    }

    public void setCarPositionNum(String carPositionNum) {
        this.carPositionNum = carPositionNum;
    }
}
