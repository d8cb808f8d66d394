/*
 * Extends StepHandlingOrder with readable labels for an order: cancel, state, car type, order type
 * and publish names, plus a company name and phone. Every added field is a String with a plain
 * getter and setter. Nothing here derives these labels from the inherited fields, so they hold
 * only what the caller sets.
 */
package com.lanbelio.modelVO.step;

import com.lanbelio.model.step.StepHandlingOrder;

public class StepHandingOrderVO extends StepHandlingOrder{

    private String cancelName;

    private String stateName;

    private String carTypeName;

    private String orderTypeName;

    private String companyName;

    private String companyPhone;

    public String getCancelName() {
        return cancelName;
    }

    public void setCancelName(String cancelName) {
        this.cancelName = cancelName;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public String getCarTypeName() {
        return carTypeName;
    }

    public void setCarTypeName(String carTypeName) {
        this.carTypeName = carTypeName;
    }

    public String getOrderTypeName() {
        return orderTypeName;
    }

    public void setOrderTypeName(String orderTypeName) {
        this.orderTypeName = orderTypeName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyPhone() {
        return companyPhone;
    }

    public void setCompanyPhone(String companyPhone) {
        this.companyPhone = companyPhone;
    }

    public String getPublishName() {
        return publishName;
    }

    public void setPublishName(String publishName) {
        this.publishName = publishName;
    }

    /**
     * Declared last, after its accessors, which Java permits. It otherwise behaves like the other
     * label fields.
     */
    private String publishName;

}
