/*
 * Carries a list of CustomerSendProduct records on top of the fields inherited from PageInfo.
 */
package com.lanbelio.business.bean.fruitSendProduct;

import com.lanbelio.business.bean.common.PageInfo;
import com.lanbelio.model.fruitStepSendProduct.CustomerSendProduct;

import java.util.List;

/**
 * @类名称：CustomerSendProductModel
 */
public class CustomerSendProductModel extends PageInfo{

    private List<CustomerSendProduct> list;

    public List<CustomerSendProduct> getList() {
        return list;
    }

    /**
     * Replaces the whole list reference; nothing is merged with earlier content.
     */
    public void setList(List<CustomerSendProduct> list) {
        this.list = list;
    }

}
