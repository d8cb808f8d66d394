package com.lanbelio.model.dealerManage;

import java.io.Serializable;

/**
 * A dealer's level; DealerLevelVo adds the licence name.
 */
public class DealerLevel implements Serializable {
	private static final long serialVersionUID = 1L;
}
