/*
 * Extends PageInfo with one list of HamalBasicInfo records; the setter stores the passed list
 * reference and the getter returns that same reference.
 */
package com.lanbelio.business.bean.step;

import com.lanbelio.business.bean.common.PageInfo;
import com.lanbelio.model.fileManage.HamalBasicInfo;

import java.util.List;

public class StepInfoModel extends PageInfo {

    private List<HamalBasicInfo> list;

    public void setList(List<HamalBasicInfo> list) {
    	this.list = list;
    }

    public List<HamalBasicInfo>	 getList() {
        return list;
    }
}
