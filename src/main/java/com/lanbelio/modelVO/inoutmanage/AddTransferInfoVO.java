package com.lanbelio.modelVO.inoutmanage;

import java.io.Serializable;

public class AddTransferInfoVO implements Serializable {
	private static final long serialVersionUID = 1L;
}
