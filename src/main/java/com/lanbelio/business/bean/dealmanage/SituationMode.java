/*
 * Extends PageInfo with a list of DealerSituationNew entries. The getter returns the shared list,
 * which stays null until it is set.
 */
package com.lanbelio.business.bean.dealmanage;

import com.lanbelio.business.bean.common.PageInfo;
import com.lanbelio.model.dealerManage.DealerSituationNew;

import java.util.List;

/**
 * @描述 : 经销商情况综合实体类
 */
public class SituationMode extends PageInfo{
    private List<DealerSituationNew> list;

    public List<DealerSituationNew> getList() {
        return list;
    }

    public void setList(List<DealerSituationNew> list) {
        this.list = list;
    }

}
