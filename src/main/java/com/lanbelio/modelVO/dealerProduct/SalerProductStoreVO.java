package com.lanbelio.modelVO.dealerProduct;

import com.lanbelio.model.dealerProduct.SalerProductStore;

/**
 * 商品库vo
 */
public class SalerProductStoreVO extends SalerProductStore {

    /**平台商品库**/
    public static final short TYPE_OFFICIAL=0;
    /**独立商品库**/
    public static final short TYPE_PRIVATE=1;

}
