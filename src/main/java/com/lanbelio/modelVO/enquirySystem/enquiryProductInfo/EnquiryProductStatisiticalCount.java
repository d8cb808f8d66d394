/*
 * Holds three quotation counts (all, in-transit and historical) as nullable integers. The caller
 * sets each count, and the class neither computes them nor relates them to one another.
 */
package com.lanbelio.modelVO.enquirySystem.enquiryProductInfo;

import java.io.Serializable;

public class EnquiryProductStatisiticalCount implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 所有报价条数
     */
    private  Integer allNum;
    /**在途报价条数**/
    private  Integer residue;
    /**历史报价条数**/
    private Integer currentNum;

    public Integer getAllNum() {
        return allNum;
    }

    public void setAllNum(Integer allNum) {
        this.allNum = allNum;
    }

    public Integer getResidue() {
        return residue;
    }

    public void setResidue(Integer residue) {
        this.residue = residue;
    }

    public Integer getCurrentNum() {
        return currentNum;
    }

    public void setCurrentNum(Integer currentNum) {
        this.currentNum = currentNum;
    }
}
