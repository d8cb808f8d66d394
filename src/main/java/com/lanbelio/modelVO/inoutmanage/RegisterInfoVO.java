/*
 * Extends RegisterInfo with the product batches tied to a registration and a login name, and
 * declares its own serialVersionUID.
 */
package com.lanbelio.modelVO.inoutmanage;

import com.lanbelio.model.inoutmanage.RegisterInfo;
import com.lanbelio.model.productmanage.ProductBatch;

import java.io.Serializable;
import java.util.List;

public class RegisterInfoVO extends RegisterInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The list reference is stored and returned as given, and stays null until it is set.
     */
    private List<ProductBatch> batchs;

    private String loginName;


    public List<ProductBatch> getBatchs() {
        return batchs;
    }

    public void setBatchs(List<ProductBatch> batchs) {
        this.batchs = batchs;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }
}
