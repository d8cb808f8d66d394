package com.lanbelio.model.system;

import java.io.Serializable;

/**
 * 行政区域
 */
public class DistrictInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long id;
	private String regionName;//区域名称

	public Long getId() {
		return id;
	}

	public String getRegionName() {
		return regionName;
	}
}
