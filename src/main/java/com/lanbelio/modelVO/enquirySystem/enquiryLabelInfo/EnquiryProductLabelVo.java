/*
 * Extends an enquiry product label with display data: the name of the user who added it, and the
 * product category id and name. The three added fields are independent, so the category name is
 * not derived from the id and must be set separately.
 */
package com.lanbelio.modelVO.enquirySystem.enquiryLabelInfo;

import com.lanbelio.model.enquirySystem.EnquiryProductLabel;

import java.io.Serializable;

public class EnquiryProductLabelVo extends EnquiryProductLabel implements Serializable {
    private static final long serialVersionUID = 1L;
    /**添加人姓名**/
    private String createUserName;
    /** 所属分类 **/
    private Integer productType;
    /** 所属分类名字 **/
    private String productTypeName;

    public String getProductTypeName() {
        return productTypeName;
    }

    public void setProductTypeName(String productTypeName) {
        this.productTypeName = productTypeName;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public Integer getProductType() {
        return productType;
    }

    public void setProductType(Integer productType) {
        this.productType = productType;
    }
}
