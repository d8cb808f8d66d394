/*
 * Pairs a list of GrainLibrary entries with the fields inherited from PageInfo.
 */
package com.lanbelio.business.bean.grainOil;

import com.lanbelio.business.bean.common.PageInfo;
import com.lanbelio.model.grain.GrainLibrary;

import java.util.List;

/**
 * @类名称：GrainStockModel
 */
public class GrainStockModel extends PageInfo {

    private List<GrainLibrary> list;

    public List<GrainLibrary> getList() {
        return list;
    }

    /**
     * Keeps the caller's list object itself rather than a copy.
     */
    public void setList(List<GrainLibrary> list) {
        this.list = list;
    }
}
