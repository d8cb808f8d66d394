/*
 * Extends StepComplainsRecord with display text for a complaint: an order number, robName and
 * robTime, and the complainant's name and phone. All of them are plain strings filled in by
 * whoever builds the object.
 */
package com.lanbelio.modelVO.step;

import com.lanbelio.model.step.StepComplainsRecord;

public class StepComplainsRecordVO extends StepComplainsRecord{

    private String orderNumber;

    private String robName;

    /**
     * Kept as a String rather than a date, so it returns exactly the text the setter was given,
     * with no parsing or format check.
     */
    private String robTime;

    private String complainsName;

    public String getComplainsPhone() {
        return complainsPhone;
    }

    public void setComplainsPhone(String complainsPhone) {
        this.complainsPhone = complainsPhone;
    }

    /**
     * Declared after its accessors, which Java allows, so the order has no effect.
     */
    private String complainsPhone;

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getRobName() {
        return robName;
    }

    public void setRobName(String robName) {
        this.robName = robName;
    }

    public String getRobTime() {
        return robTime;
    }

    public void setRobTime(String robTime) {
        this.robTime = robTime;
    }

    public String getComplainsName() {
        return complainsName;
    }

    public void setComplainsName(String complainsName) {
        this.complainsName = complainsName;
    }
}
