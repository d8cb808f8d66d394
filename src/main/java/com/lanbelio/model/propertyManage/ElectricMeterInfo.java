package com.lanbelio.model.propertyManage;

import java.io.Serializable;

public class ElectricMeterInfo implements Serializable {
	private static final long serialVersionUID = 1L;
}
