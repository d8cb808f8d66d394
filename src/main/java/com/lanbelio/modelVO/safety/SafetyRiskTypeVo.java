/*
 * Extends SafetyRiskType with the list of SafetyRiskValue entries that belong to it, so a risk
 * type and its values are passed together.
 */
package com.lanbelio.modelVO.safety;

import com.lanbelio.model.safety.SafetyRiskType;
import com.lanbelio.model.safety.SafetyRiskValue;

import java.io.Serializable;
import java.util.List;

public class SafetyRiskTypeVo extends SafetyRiskType implements Serializable{

    /**
     * Stays null until setList is called.
     */
    private List<SafetyRiskValue> list;

    public List<SafetyRiskValue> getList() {
        return list;
    }

    public void setList(List<SafetyRiskValue> list) {
        this.list = list;
    }
}
