package com.lanbelio.modelVO.beanProducts;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class DownlineOrderManageVO implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long id;
	private Long addressId;
	private String appealDealer;
	private String appealDetails;
	private String appealPhoto;
	private Date appealTime;
	private BigDecimal billMoney;
	private Long buyerId;
	private String buyerName;
	private String buyerPhone;
	private String code;
	private Date createTime;
	private String dealDetails;
	private Date dealTime;
	private String dealerLicense;
	private String dealerName;
	private String dealerPhone;
	private List<DownlineOrderDetailsVO> detailList;
	private Long historyId;
	private String memo;
	private BigDecimal realMoney;
	private String receiveAddress;
	private String receiveCity;
	private String receiveCounty;
	private String receiveName;
	private String receivePhone;
	private String receiveProvince;
	private Long sellerId;
	private BigDecimal serviceCharge;
	private Short state;
	private BigDecimal weight;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getAddressId() {
		return addressId;
	}

	public void setAddressId(Long addressId) {
		this.addressId = addressId;
	}

	public String getAppealDealer() {
		return appealDealer;
	}

	public void setAppealDealer(String appealDealer) {
		this.appealDealer = appealDealer;
	}

	public String getAppealDetails() {
		return appealDetails;
	}

	public void setAppealDetails(String appealDetails) {
		this.appealDetails = appealDetails;
	}

	public String getAppealPhoto() {
		return appealPhoto;
	}

	public void setAppealPhoto(String appealPhoto) {
		this.appealPhoto = appealPhoto;
	}

	public Date getAppealTime() {
		return appealTime;
	}

	public void setAppealTime(Date appealTime) {
		this.appealTime = appealTime;
	}

	public BigDecimal getBillMoney() {
		return billMoney;
	}

	public void setBillMoney(BigDecimal billMoney) {
		this.billMoney = billMoney;
	}

	public Long getBuyerId() {
		return buyerId;
	}

	public void setBuyerId(Long buyerId) {
		this.buyerId = buyerId;
	}

	public String getBuyerName() {
		return buyerName;
	}

	public void setBuyerName(String buyerName) {
		this.buyerName = buyerName;
	}

	public String getBuyerPhone() {
		return buyerPhone;
	}

	public void setBuyerPhone(String buyerPhone) {
		this.buyerPhone = buyerPhone;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getDealDetails() {
		return dealDetails;
	}

	public void setDealDetails(String dealDetails) {
		this.dealDetails = dealDetails;
	}

	public Date getDealTime() {
		return dealTime;
	}

	public void setDealTime(Date dealTime) {
		this.dealTime = dealTime;
	}

	public String getDealerLicense() {
		return dealerLicense;
	}

	public void setDealerLicense(String dealerLicense) {
		this.dealerLicense = dealerLicense;
	}

	public String getDealerName() {
		return dealerName;
	}

	public void setDealerName(String dealerName) {
		this.dealerName = dealerName;
	}

	public String getDealerPhone() {
		return dealerPhone;
	}

	public void setDealerPhone(String dealerPhone) {
		this.dealerPhone = dealerPhone;
	}

	public List<DownlineOrderDetailsVO> getDetailList() {
		return detailList;
	}

	public void setDetailList(List<DownlineOrderDetailsVO> detailList) {
		this.detailList = detailList;
	}

	public Long getHistoryId() {
		return historyId;
	}

	public void setHistoryId(Long historyId) {
		this.historyId = historyId;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public BigDecimal getRealMoney() {
		return realMoney;
	}

	public void setRealMoney(BigDecimal realMoney) {
		this.realMoney = realMoney;
	}

	public String getReceiveAddress() {
		return receiveAddress;
	}

	public void setReceiveAddress(String receiveAddress) {
		this.receiveAddress = receiveAddress;
	}

	public String getReceiveCity() {
		return receiveCity;
	}

	public void setReceiveCity(String receiveCity) {
		this.receiveCity = receiveCity;
	}

	public String getReceiveCounty() {
		return receiveCounty;
	}

	public void setReceiveCounty(String receiveCounty) {
		this.receiveCounty = receiveCounty;
	}

	public String getReceiveName() {
		return receiveName;
	}

	public void setReceiveName(String receiveName) {
		this.receiveName = receiveName;
	}

	public String getReceivePhone() {
		return receivePhone;
	}

	public void setReceivePhone(String receivePhone) {
		this.receivePhone = receivePhone;
	}

	public String getReceiveProvince() {
		return receiveProvince;
	}

	public void setReceiveProvince(String receiveProvince) {
		this.receiveProvince = receiveProvince;
	}

	public Long getSellerId() {
		return sellerId;
	}

	public void setSellerId(Long sellerId) {
		this.sellerId = sellerId;
	}

	public BigDecimal getServiceCharge() {
		return serviceCharge;
	}

	public void setServiceCharge(BigDecimal serviceCharge) {
		this.serviceCharge = serviceCharge;
	}

	public Short getState() {
		return state;
	}

	public void setState(Short state) {
		this.state = state;
	}

	public BigDecimal getWeight() {
		return weight;
	}

	public void setWeight(BigDecimal weight) {
		this.weight = weight;
	}
}
