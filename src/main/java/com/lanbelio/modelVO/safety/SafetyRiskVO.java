/*
 * Groups risk types, each carrying its own values, into three separate lists named static, dynamic
 * and default. Nothing here sorts or checks which list a type goes into, so the caller that fills
 * them decides.
 */
package com.lanbelio.modelVO.safety;

import java.io.Serializable;
import java.util.List;

public class SafetyRiskVO implements Serializable {

    /**
     * Each setter stores the given list by reference and each list starts as null, so a reader
     * that skips null checks needs all three set first.
     */
    private List<SafetyRiskTypeVo> staticList;

    private List<SafetyRiskTypeVo> dynamicList;

    private List<SafetyRiskTypeVo> defaultList;

    public List<SafetyRiskTypeVo> getStaticList() {
        return staticList;
    }

    public void setStaticList(List<SafetyRiskTypeVo> staticList) {
        this.staticList = staticList;
    }

    public List<SafetyRiskTypeVo> getDynamicList() {
        return dynamicList;
    }

    public void setDynamicList(List<SafetyRiskTypeVo> dynamicList) {
        this.dynamicList = dynamicList;
    }

    public List<SafetyRiskTypeVo> getDefaultList() {
        return defaultList;
    }

    public void setDefaultList(List<SafetyRiskTypeVo> defaultList) {
        this.defaultList = defaultList;
    }
}
