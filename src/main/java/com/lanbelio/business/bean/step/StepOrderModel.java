/*
 * Extends PageInfo with one list of StepOrderInfo records; the setter keeps the given reference
 * and the getter returns it unchanged.
 */
package com.lanbelio.business.bean.step;

import com.lanbelio.business.bean.common.PageInfo;
import com.lanbelio.model.step.StepOrderInfo;

import java.util.List;

public class StepOrderModel extends PageInfo {

    private List<StepOrderInfo> list;

    public void setList(List<StepOrderInfo> list) {
        this.list = list;
    }

    public List<StepOrderInfo> getList() {
        return list;
    }

}
