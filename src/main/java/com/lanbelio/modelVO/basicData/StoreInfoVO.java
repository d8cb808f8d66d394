/*
 * Widens a store record with dealer, category and transaction names, two area IDs, water and
 * electric meter IDs and the two meter scales. Each is a field with a plain getter and setter. No
 * field is derived from another or validated, so it is up to whoever fills the object to keep an
 * area or meter ID consistent with the store.
 */
package com.lanbelio.modelVO.basicData;

import com.lanbelio.model.basicData.StoreInfo;

/**
 * StoreInfoVO
 */
public class StoreInfoVO extends StoreInfo {
    private String dealerName;

    /**
     * 商种
     */
    private String typeName;

    private String transactionName;

    /**
     * 一级区域ID
     */
    private Long firstAreaId;

    /**
     * 二级区域ID
     */
    private Long secondAreaId;

    /**
     * These accessors come before the fields they use; Java allows that inside a class body, so
     * the order has no effect.
     */
    public Long getWaterMeterId() {
        return waterMeterId;
    }

    public void setWaterMeterId(Long waterMeterId) {
        this.waterMeterId = waterMeterId;
    }

    public Long getElectricMeterId() {
        return electricMeterId;
    }

    public void setElectricMeterId(Long electricMeterId) {
        this.electricMeterId = electricMeterId;
    }

    /**
     * 水表编号
     */
    private Long waterMeterId;

    /**
     * 电表编号
     */
    private Long electricMeterId;

    /**
     * 电表比例
     */
    private String electricScale;


    /**
     * 水表比例
     */
    private String waterScale;

    /**
     * The scales are strings, so any arithmetic on them must first parse the text and handle null
     * or non-numeric values.
     */
    public String getWaterScale() {
        return waterScale;
    }

    public void setWaterScale(String waterScale) {
        this.waterScale = waterScale;
    }

    public String getElectricScale() {
        return electricScale;
    }

    public void setElectricScale(String electricScale) {
        this.electricScale = electricScale;
    }

    public String getDealerName() {
        return dealerName;
    }

    public void setDealerName(String dealerName) {
        this.dealerName = dealerName;
    }

    public String getTransactionName() {
        return transactionName;
    }

    public void setTransactionName(String transactionName) {
        this.transactionName = transactionName;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * A boxed Long, so null means not set, and unboxing a null value throws NullPointerException.
     */
    public Long getFirstAreaId() {
        return firstAreaId;
    }

    public void setFirstAreaId(Long firstAreaId) {
        this.firstAreaId = firstAreaId;
    }

    public Long getSecondAreaId() {
        return secondAreaId;
    }

    public void setSecondAreaId(Long secondAreaId) {
        this.secondAreaId = secondAreaId;
    }
}
