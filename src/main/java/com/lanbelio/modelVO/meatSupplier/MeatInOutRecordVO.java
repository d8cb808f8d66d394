/*
 * Extends a meat entry and exit record with display values. These are supplier and driver
 * contacts, the vehicle plate, its maximum load and own weight, a readable state name, and the
 * names of the users who handled entry, exit and modification. Nothing is computed here: each
 * accessor reads or writes its own field, so an unset value stays null.
 */
package com.lanbelio.modelVO.meatSupplier;

import com.lanbelio.model.meatSupplier.MeatInOutRecord;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape, and adding or
 * renaming a field changes it and breaks reading of earlier serialized forms.
 */
public class MeatInOutRecordVO  extends MeatInOutRecord implements Serializable{
   private String supplierName;		//供应商名称
   private String supplierMobile;	//供应商手机号码
   private String driverName;		//司机姓名
   private String driverMobile;		//司机手机号码
   private String license;			//车牌号
   private String stateName;		//状态名称
   /**
    * Compare these weights with compareTo rather than equals, because BigDecimal.equals also
    * checks scale, so 2.0 and 2.00 are not equal.
    */
   private BigDecimal maxWeight;	//车辆最大载重
   private BigDecimal selfWeight;	//车辆自重
   /**
    * The entry and exit operators are held in separate fields and set independently, so one can be
    * filled while the other is still null.
    */
   private String inOptionUserName;		//入场操作人姓名
   private String outOptionUserName;	//出场操作人姓名
   private String modifyUserName;		//修改人名称
public String getInOptionUserName() {
	return inOptionUserName;
}
public void setInOptionUserName(String inOptionUserName) {
	this.inOptionUserName = inOptionUserName;
}
public String getOutOptionUserName() {
	return outOptionUserName;
}
public void setOutOptionUserName(String outOptionUserName) {
	this.outOptionUserName = outOptionUserName;
}
public String getSupplierName() {
	return supplierName;
}
public void setSupplierName(String supplierName) {
	this.supplierName = supplierName;
}
public String getSupplierMobile() {
	return supplierMobile;
}
public void setSupplierMobile(String supplierMobile) {
	this.supplierMobile = supplierMobile;
}
public String getDriverName() {
	return driverName;
}
public void setDriverName(String driverName) {
	this.driverName = driverName;
}
public String getDriverMobile() {
	return driverMobile;
}
public void setDriverMobile(String driverMobile) {
	this.driverMobile = driverMobile;
}
public String getLicense() {
	return license;
}
public void setLicense(String license) {
	this.license = license;
}
public String getStateName() {
	return stateName;
}
public void setStateName(String stateName) {
	this.stateName = stateName;
}
public BigDecimal getMaxWeight() {
	return maxWeight;
}
public void setMaxWeight(BigDecimal maxWeight) {
	this.maxWeight = maxWeight;
}
public BigDecimal getSelfWeight() {
	return selfWeight;
}
public void setSelfWeight(BigDecimal selfWeight) {
	this.selfWeight = selfWeight;
}
public String getModifyUserName() {
	return modifyUserName;
}
public void setModifyUserName(String modifyUserName) {
	this.modifyUserName = modifyUserName;
}

}
