package com.lanbelio.model.enquirySystem;

import java.io.Serializable;

/**
 * Who collects prices; EnquiryPersonConfigVo extends it.
 */
public class EnquiryPersonConfig implements Serializable {
	private static final long serialVersionUID = 1L;
}
