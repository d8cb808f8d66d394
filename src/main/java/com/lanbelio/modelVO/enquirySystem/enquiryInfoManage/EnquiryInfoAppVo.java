/*
 * Wraps a list of enquiry records in one serializable object; the list is stored and returned as
 * given, and stays null until it is set.
 */
package com.lanbelio.modelVO.enquirySystem.enquiryInfoManage;

import com.lanbelio.model.enquirySystem.EnquiryInfo;

import java.io.Serializable;
import java.util.List;

public class EnquiryInfoAppVo implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<EnquiryInfo> enquiryInfos;

    public List<EnquiryInfo> getEnquiryInfos() {
        return enquiryInfos;
    }

    public void setEnquiryInfos(List<EnquiryInfo> enquiryInfos) {
        this.enquiryInfos = enquiryInfos;
    }
}
