package com.lanbelio.model.system;

import java.io.Serializable;

/**
 * 广告（首页轮播图）
 */
public class AdInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String img;//图片文件id
	private Long objId;//关联对象（新闻）id

	public String getImg() {
		return img;
	}

	public Long getObjId() {
		return objId;
	}
}
