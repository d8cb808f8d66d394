/*
 * Describes a tree node whose id, parent id and label fields are marked with annotations from
 * com.zhy.tree.bean and filled by the constructor.
 */
package com.lanbelio.business.bean.product;

import com.zhy.tree.bean.TreeNodeId;
import com.zhy.tree.bean.TreeNodeLabel;
import com.zhy.tree.bean.TreeNodePid;

public class FileBean {
	@TreeNodeId
	private int _id;
	@TreeNodePid
	private int parentId;
	@TreeNodeLabel
	private String name;
	private long length;
	private String desc;

	/**
	 * Sets only the three annotated fields from its arguments.
	 */
	public FileBean(int _id, int parentId, String name) {
		super();
		this._id = _id;
		this.parentId = parentId;
		this.name = name;
	}
}
