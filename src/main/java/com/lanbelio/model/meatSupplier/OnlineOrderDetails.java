package com.lanbelio.model.meatSupplier;

import java.io.Serializable;

/**
 * Detail of an online meat order.
 */
public class OnlineOrderDetails implements Serializable {
	private static final long serialVersionUID = 1L;
}
