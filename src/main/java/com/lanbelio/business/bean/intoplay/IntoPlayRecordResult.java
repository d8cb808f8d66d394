/*
 * Carries a list of RegisterInfoVO records plus the fields inherited from PageInfo; its shape
 * matches RegisterInfoModelList.
 */
package com.lanbelio.business.bean.intoplay;

import com.lanbelio.business.bean.common.PageInfo;
import com.lanbelio.modelVO.inoutmanage.RegisterInfoVO;

import java.util.List;

public class IntoPlayRecordResult extends PageInfo {
    /**
     * Null until setList is called.
     */
    private List<RegisterInfoVO> list;

    public List<RegisterInfoVO> getList() {
        return list;
    }

    public void setList(List<RegisterInfoVO> list) {
        this.list = list;
    }
}
