/*
 * Extends PageInfo with a list of DosProductFlow entries. The getter returns the stored reference
 * and the setter replaces it, with no copy.
 */
package com.lanbelio.business.bean.dealmanage;

import com.lanbelio.business.bean.common.PageInfo;
import com.lanbelio.model.dealmanage.DosProductFlow;

import java.util.List;

/**
 * @描述 : 经销商成交产品流向
 */
public class ProductFlowResult extends PageInfo {
    private List<DosProductFlow> list;
    public List<DosProductFlow> getList() {
        return list;
    }

    public void setList(List<DosProductFlow> list) {
        this.list = list;
    }
}
