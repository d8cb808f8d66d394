/*
 * Holds a dealer category name in one private field.
 */
package com.lanbelio.modelVO.dealermanage;

public class DealerTypeConnectVo {
    /**
     *
     * 经销商分类名
     */
    private String typeName;
}
