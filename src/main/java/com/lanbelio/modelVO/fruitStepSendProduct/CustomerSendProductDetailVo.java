package com.lanbelio.modelVO.fruitStepSendProduct;

import com.lanbelio.model.fruitStepSendProduct.CustomerSendProductDetail;

import java.io.Serializable;

/**
 * 果品车上卖客户发货
 */
public class CustomerSendProductDetailVo extends CustomerSendProductDetail implements Serializable {
}
