package com.lanbelio.model.account;

import java.io.Serializable;

/**
 * A failed recharge; RechargeErrorRecoredVO adds the user names.
 */
public class RechargeErrorRecord implements Serializable {
	private static final long serialVersionUID = 1L;
}
