/*
 * Pairs PageInfo with a list of DealerSellOrderVO records. The list reference is stored and
 * returned unchanged, with no copy or null check.
 */
package com.lanbelio.business.bean.dealmanage;

import com.lanbelio.business.bean.common.PageInfo;
import com.lanbelio.modelVO.dealerSellOrder.DealerSellOrderVO;

import java.util.List;

/**
 * 商超经销订单管理实体类
 */
public class DealerSellOrderModel extends PageInfo{

    private List<DealerSellOrderVO> list;

    public List<DealerSellOrderVO> getList() {
        return list;
    }

    public void setList(List<DealerSellOrderVO> list) {
        this.list = list;
    }
}
