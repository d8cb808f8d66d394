/*
 * Top-level input that groups one origin place, the products registered from it and the transfer
 * details, so a single object carries all three parts. Each part may be null independently of the
 * others.
 */
package com.lanbelio.modelVO.inoutmanage;

import java.io.Serializable;
import java.util.List;

public class InfoInput implements Serializable{

    private static final long serialVersionUID = 1L;

    private AddProductPlaceVO productOriginPlace;//原地基础信息

    private List<AddProductVO> products;//农产品列表

    /**
     * The field name repeats the type name, so its bean property is addTransferInfoVO.
     */
    private AddTransferInfoVO addTransferInfoVO;

    public AddProductPlaceVO getProductOriginPlace() {
        return productOriginPlace;
    }

    public void setProductOriginPlace(AddProductPlaceVO productOriginPlace) {
        this.productOriginPlace = productOriginPlace;
    }

    public List<AddProductVO> getProducts() {
        return products;
    }

    public void setProducts(List<AddProductVO> products) {
        this.products = products;
    }

    public AddTransferInfoVO getAddTransferInfoVO() {
        return addTransferInfoVO;
    }

    public void setAddTransferInfoVO(AddTransferInfoVO addTransferInfoVO) {
        this.addTransferInfoVO = addTransferInfoVO;
    }
}
