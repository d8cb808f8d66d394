/*
 * Declares an empty class with no fields or methods, so its instances carry no data.
 */
package com.lanbelio.business.bean.product;

public class EnquiryStatisticalCountModel {
}
