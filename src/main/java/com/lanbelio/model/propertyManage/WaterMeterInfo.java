package com.lanbelio.model.propertyManage;

import java.io.Serializable;

public class WaterMeterInfo implements Serializable {
	private static final long serialVersionUID = 1L;
}
