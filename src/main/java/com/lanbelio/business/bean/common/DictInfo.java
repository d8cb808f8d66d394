/*
 * Groups many dictionary categories, each a list of Dict entries, behind plain getters and
 * setters. Nothing validates, copies, sorts or removes duplicates.
 */
package com.lanbelio.business.bean.common;

import com.lanbelio.model.system.Dict;

import java.util.List;

public class DictInfo {
	/**
	 * No field has an initializer and no constructor is declared, so every category is null until
	 * its setter runs. A reader must handle null as well as an empty list.
	 */
	private List<Dict> marketOfficeType ;//营业所所属类型
	private List<Dict> contractType ;//订单,结算单合同类型
	private List<Dict> storeInfoType;//生鲜门店所属类型(归属为直营还是经销)
	private List<Dict> clientType ;//经销商所属类型(直营或者经销)
	private List<Dict> dealType ;//成交记录所属类型(1:商超经销,二维码,客户自提)
	private List<Dict> orderState;//分账信息所属类型
	private List<Dict> checkType;//分账信息审核类型
	private List<Dict> packageWay;//货物包装方式
	private List<Dict> purchaseType;//货物包采方式
	private List<Dict> stepOrderState;//分步订单状态
	private List<Dict> removalOrderState;//挪动订单状态
	private List<Dict> orderType;//订单类型
	private List<Dict> universalState;//通用状态
	private List<Dict> menuType;//权限管理菜单类型(使用与系统)
	private List<Dict> appType;//系统区分
	private List<Dict> processState;//流程状态
	private List<Dict> passType;//是否通过
	private List<Dict> feedbackType;//意见反馈状态分类
	private List<Dict> carType;//车辆状态分类
	private List<Dict> productTypeState;//实时产品状态
	private List<Dict> coordinates;//地图经纬度坐标
	private List<Dict> buyerType;//采购负责人所属
	private List<Dict> suggestFeedbackType;//商超归属(直营,经销),团购归属(一级,二级)
	private List<Dict> situationType;//通用综合状态(总况,生鲜配送,生鲜门店,肉类供应,线路直购,商超经销,二维码管理,经销商成交记录)
	/**
	 * This field starts with a capital letter, unlike the others, and its accessors are named
	 * getObjectiveMeasures and setObjectiveMeasures.
	 */
	private List<Dict>  ObjectiveMeasures;//客观计量状态(未验明,已验明)
	public List<Dict> getObjectiveMeasures() {
		return ObjectiveMeasures;
	}
	/**
	 * The parameter differs from the field only in case, so the plain assignment reaches the field
	 * without this.
	 */
	public void setObjectiveMeasures(List<Dict> objectiveMeasures) {
		ObjectiveMeasures = objectiveMeasures;
	}
	/**
	 * This getter returns the stored list itself, not a copy, so a caller that changes it changes
	 * this object too. Each getter below does the same.
	 */
	public List<Dict> getSituationType() {
		return situationType;
	}
	/**
	 * Passing null clears the category, and passing a list shares the caller's instance. Each
	 * setter below works this way.
	 */
	public void setSituationType(List<Dict> situationType) {
		this.situationType = situationType;
	}
	public List<Dict> getSuggestFeedbackType() {
		return suggestFeedbackType;
	}
	public void setSuggestFeedbackType(List<Dict> suggestFeedbackType) {
		this.suggestFeedbackType = suggestFeedbackType;
	}
	public List<Dict> getBuyerType() {
		return buyerType;
	}
	public void setBuyerType(List<Dict> buyerType) {
		this.buyerType = buyerType;
	}
	public List<Dict> getCoordinates() {
		return coordinates;
	}
	public void setCoordinates(List<Dict> coordinates) {
		this.coordinates = coordinates;
	}
	
	/**
	 * Accessors follow their own order, not the order of the field declarations, so a new category
	 * needs its field and its pair added separately.
	 */
	public List<Dict> getProductTypeState() {
		return productTypeState;
	}
	public void setProductTypeState(List<Dict> productTypeState) {
		this.productTypeState = productTypeState;
	}
	public List<Dict> getCarType() {
		return carType;
	}
	public void setCarType(List<Dict> carType) {
		this.carType = carType;
	}
	public List<Dict> getFeedbackType() {
		return feedbackType;
	}
	public void setFeedbackType(List<Dict> feedbackType) {
		this.feedbackType = feedbackType;
	}
	public List<Dict> getPassType() {
		return passType;
	}
	public void setPassType(List<Dict> passType) {
		this.passType = passType;
	}
	public List<Dict> getProcessState() {
		return processState;
	}
	public void setProcessState(List<Dict> processState) {
		this.processState = processState;
	}
	public List<Dict> getAppType() {
		return appType;
	}
	public void setAppType(List<Dict> appType) {
		this.appType = appType;
	}
	public List<Dict> getMenuType() {
		return menuType;
	}
	public void setMenuType(List<Dict> menuType) {
		this.menuType = menuType;
	}
	public List<Dict> getUniversalState() {
		return universalState;
	}
	public void setUniversalState(List<Dict> universalState) {
		this.universalState = universalState;
	}
	/**
	 * The accessors for the first declared fields start here, after the later categories.
	 */
	public List<Dict> getMarketOfficeType() {
		return marketOfficeType;
	}
	public void setMarketOfficeType(List<Dict> marketOfficeType) {
		this.marketOfficeType = marketOfficeType;
	}
	public List<Dict> getContractType() {
		return contractType;
	}
	public void setContractType(List<Dict> contractType) {
		this.contractType = contractType;
	}
	public List<Dict> getStoreInfoType() {
		return storeInfoType;
	}
	public void setStoreInfoType(List<Dict> storeInfoType) {
		this.storeInfoType = storeInfoType;
	}
	public List<Dict> getClientType() {
		return clientType;
	}
	public void setClientType(List<Dict> clientType) {
		this.clientType = clientType;
	}
	public List<Dict> getDealType() {
		return dealType;
	}
	public void setDealType(List<Dict> dealType) {
		this.dealType = dealType;
	}
	public List<Dict> getOrderState() {
		return orderState;
	}
	public void setOrderState(List<Dict> orderState) {
		this.orderState = orderState;
	}
	public List<Dict> getCheckType() {
		return checkType;
	}
	public void setCheckType(List<Dict> checkType) {
		this.checkType = checkType;
	}
	public List<Dict> getPackageWay() {
		return packageWay;
	}
	public void setPackageWay(List<Dict> packageWay) {
		this.packageWay = packageWay;
	}
	public List<Dict> getPurchaseType() {
		return purchaseType;
	}
	public void setPurchaseType(List<Dict> purchaseType) {
		this.purchaseType = purchaseType;
	}
	public List<Dict> getStepOrderState() {
		return stepOrderState;
	}
	public void setStepOrderState(List<Dict> stepOrderState) {
		this.stepOrderState = stepOrderState;
	}
	public List<Dict> getRemovalOrderState() {
		return removalOrderState;
	}
	public void setRemovalOrderState(List<Dict> removalOrderState) {
		this.removalOrderState = removalOrderState;
	}
	public List<Dict> getOrderType() {
		return orderType;
	}
	public void setOrderType(List<Dict> orderType) {
		this.orderType = orderType;
	}

}
