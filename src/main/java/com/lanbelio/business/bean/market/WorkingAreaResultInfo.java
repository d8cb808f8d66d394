/*
 * Carries a list of MarketOffice records on top of the fields inherited from PageInfo.
 */
package com.lanbelio.business.bean.market;

import com.lanbelio.business.bean.common.PageInfo;
import com.lanbelio.model.basicData.MarketOffice;

import java.util.List;

/**
 * @描述 查询工作区域封装类
 */
public class WorkingAreaResultInfo extends PageInfo {

    /**
     * Stays null until setList supplies a list.
     */
    private List<MarketOffice> list;

    public List<MarketOffice> getList() {
        return list;
    }

    public void setList(List<MarketOffice> list) {
        this.list = list;
    }
}
