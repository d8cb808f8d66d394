/*
 * Holds a list of RegisterInfoVO records on top of the fields inherited from PageInfo.
 */
package com.lanbelio.business.bean.intoplay;

import com.lanbelio.business.bean.common.PageInfo;
import com.lanbelio.modelVO.inoutmanage.RegisterInfoVO;

import java.util.List;

public class RegisterInfoModelList extends PageInfo {
    private List<RegisterInfoVO> list;

    public List<RegisterInfoVO> getList() {
        return list;
    }

    /**
     * Stores the given reference unchanged, null included.
     */
    public void setList(List<RegisterInfoVO> list) {
        this.list = list;
    }
}
