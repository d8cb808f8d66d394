/*
 * Extends SupplierProductWeightAuditInfo with values for showing a weight audit: supplier name and
 * phone, the total weight difference after checking, the operator's name, and the state and
 * settlement names. Each value is stored as set, and this class computes none of them from the
 * inherited audit data.
 */
package com.lanbelio.modelVO.supplierOrderManage;

import com.lanbelio.model.supplierOrderManage.SupplierProductWeightAuditInfo;

import java.math.BigDecimal;

public class SupplierProductWeightAuditVo extends SupplierProductWeightAuditInfo{

    //供应商名称
    private String supplierName;

    //供应单重量核对后差额
    private BigDecimal deviationWeightAll;

    //供应商联系电话
    private String supplierPhone;

    //操作人名称
    private String modifyUserName;

    //状态名称
    private String stateName;

    //结算方式名称
    private String settleName;

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    /**
     * Returns the stored total only and never sums individual items, so whoever builds the object
     * supplies it. A null return means it was never set.
     */
    public BigDecimal getDeviationWeightAll() {
        return deviationWeightAll;
    }

    public void setDeviationWeightAll(BigDecimal deviationWeightAll) {
        this.deviationWeightAll = deviationWeightAll;
    }

    public String getSupplierPhone() {
        return supplierPhone;
    }

    public void setSupplierPhone(String supplierPhone) {
        this.supplierPhone = supplierPhone;
    }

    public String getModifyUserName() {
        return modifyUserName;
    }

    public void setModifyUserName(String modifyUserName) {
        this.modifyUserName = modifyUserName;
    }


    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public String getSettleName() {
        return settleName;
    }

    public void setSettleName(String settleName) {
        this.settleName = settleName;
    }
}
