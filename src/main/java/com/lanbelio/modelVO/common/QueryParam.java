package com.lanbelio.modelVO.common;

import java.io.Serializable;

/**
 * 查询参数的公共父类
 */
public class QueryParam implements Serializable {
	private static final long serialVersionUID = 1L;
}
