package com.lanbelio.business.bean.common;

import java.io.Serializable;

/**
 * 分页结果的公共部分，列表由子类声明。
 */
public class PageInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 是否还有下一页 */
    private boolean hasNextPage;

    public boolean isHasNextPage() {
        return hasNextPage;
    }
}
