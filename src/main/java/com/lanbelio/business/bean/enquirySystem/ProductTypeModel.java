package com.lanbelio.business.bean.enquirySystem;

import com.lanbelio.business.bean.product.ProductResult;

/**
 * 询价品种分页结果,与ProductResult同形
 */
public class ProductTypeModel extends ProductResult {
}
