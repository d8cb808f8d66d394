/*
 * Serializable subclass of the enquiry person configuration that adds no fields.
 */
package com.lanbelio.modelVO.enquirySystem.enquiryPersonConfig;

import com.lanbelio.model.enquirySystem.EnquiryPersonConfig;

import java.io.Serializable;

public class EnquiryPersonConfigVo extends EnquiryPersonConfig implements Serializable {
    private  static final long serialVersionUID = 1L;

}
