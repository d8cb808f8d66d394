/*
 * Bundles a list of CustomerAuthorization records with the fields inherited from PageInfo, exposed
 * only through getList and setList.
 */
package com.lanbelio.business.bean.fruitSendProduct;

import com.lanbelio.business.bean.common.PageInfo;
import com.lanbelio.model.fruitStepSendProduct.CustomerAuthorization;

import java.util.List;

/**
 * @类名称：CustomerAuthorizationModel
 */
public class CustomerAuthorizationModel extends PageInfo{

    /**
     * Null by default, so readers need to check it before iterating.
     */
    private List<CustomerAuthorization> list;

    public List<CustomerAuthorization> getList() {
        return list;
    }

    public void setList(List<CustomerAuthorization> list) {
        this.list = list;
    }
}
