package com.lanbelio.model.enquirySystem;

import java.io.Serializable;

/**
 * A label of enquiry products; EnquiryProductLabelVo extends it.
 */
public class EnquiryProductLabel implements Serializable {
	private static final long serialVersionUID = 1L;
}
