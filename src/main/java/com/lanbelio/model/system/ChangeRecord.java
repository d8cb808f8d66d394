package com.lanbelio.model.system;

import java.io.Serializable;

/**
 * 变更记录
 */
public class ChangeRecord implements Serializable {
	private static final long serialVersionUID = 1L;
}
