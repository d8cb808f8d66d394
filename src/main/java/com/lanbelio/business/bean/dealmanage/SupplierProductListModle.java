/*
 * Pairs PageInfo with a list of SupplierProduct records. The getter returns the list the setter
 * stored, which is null until it is set.
 */
package com.lanbelio.business.bean.dealmanage;

import com.lanbelio.business.bean.common.PageInfo;
import com.lanbelio.model.supplierproduct.SupplierProduct;

import java.util.List;

/**
 * 供应商产品比较管理分页
 */
public class SupplierProductListModle extends PageInfo {
    private List<SupplierProduct> list;

    public List<SupplierProduct> getList() {
        return list;
    }

    public void setList(List<SupplierProduct> list) {
        this.list = list;
    }
}
