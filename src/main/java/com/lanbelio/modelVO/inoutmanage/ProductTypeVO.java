/*
 * Extends ProductType with first- and second-level type names and a list of child ProductTypeVO
 * entries, so types can nest into a tree of any depth.
 */
package com.lanbelio.modelVO.inoutmanage;

import com.lanbelio.model.productmanage.ProductType;

import java.util.List;

public class ProductTypeVO extends ProductType {

    private String firstTypeName;
    private String secondTypeName;

    private List<ProductTypeVO> productTypes;

    public List<ProductTypeVO> getProductTypes() {
        return productTypes;
    }

    public void setProductTypes(List<ProductTypeVO> productTypes) {
        this.productTypes = productTypes;
    }

    public String getFirstTypeName() {
        return firstTypeName;
    }

    public void setFirstTypeName(String firstTypeName) {
        this.firstTypeName = firstTypeName;
    }

    /**
     * The accessors are named getSecondTypeNmae and setSecondTypeNmae, so bean tools see the
     * property secondTypeNmae, not the field name secondTypeName.
     */
    public String getSecondTypeNmae() {
        return secondTypeName;
    }

    public void setSecondTypeNmae(String secondTypeNmae) {
        this.secondTypeName = secondTypeNmae;
    }
}
