/*
 * Pairs one SafetyRisk with a list of its SafetyRiskDetail entries so both travel as one
 * serializable object, and each setter stores the reference it is given.
 */
package com.lanbelio.modelVO.safety;

import com.lanbelio.model.safety.SafetyRisk;
import com.lanbelio.model.safety.SafetyRiskDetail;

import java.io.Serializable;
import java.util.List;

public class SafetyRiskRecordVO implements Serializable{
    private SafetyRisk safetyRisk;

    /**
     * Starts as null, and this class never creates an empty list in its place.
     */
    private List<SafetyRiskDetail> tList;

    public SafetyRisk getSafetyRisk() {
        return safetyRisk;
    }

    public void setSafetyRisk(SafetyRisk safetyRisk) {
        this.safetyRisk = safetyRisk;
    }

    public List<SafetyRiskDetail> gettList() {
        return tList;
    }

    public void settList(List<SafetyRiskDetail> tList) {
        this.tList = tList;
    }
}
