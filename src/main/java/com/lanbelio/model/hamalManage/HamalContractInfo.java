package com.lanbelio.model.hamalManage;

import java.io.Serializable;

/**
 * A porter's contract; HamalContractInfoVO adds the porter's name.
 */
public class HamalContractInfo implements Serializable {
	private static final long serialVersionUID = 1L;
}
