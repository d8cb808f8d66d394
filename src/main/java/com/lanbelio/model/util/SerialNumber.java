/*
 * Carries one numbering record: a bill type, a prefix, an operation date held as text and a
 * sequence number. The int constants 1 through 6 are the bill type codes defined here, though
 * nothing in this class checks that billType is one of them.
 */
package com.lanbelio.model.util;

public class SerialNumber {
    /**
     * Code 1, the seller bill; the codes run from 1 to 6 with no gaps.
     */
    public static final int BILL_TYPE_SELLER = 1;

    /**
     * 买家单
     */
    public static final int BILL_TYPE_BUYER = 2;

    /**
     * 搬运单
     */
    public static final int BILL_TYPE_HAMAL = 3;

    /**
     * 供方合同
     */
    public static final int BILL_TYPE_SELLER_CONT = 4;

    /**
     * 搬运合同
     */
    public static final int BILL_TYPE_HAMAL_CONT = 5;

    /**
     * 肉品订单
     */
    public static final int BILL_TYPE_MEAT_ORDER = 6;

    private Integer billType;

    private String prefix;

    private String operateDate;

    private Long sequenceNumber;

    public Integer getBillType() {
        return billType;
    }

    public void setBillType(Integer billType) {
        this.billType = billType;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        // Surrounding blanks are trimmed, so "  A " is stored as "A"; null is kept as null instead
        // of throwing.
        this.prefix = prefix == null ? null : prefix.trim();
    }

    public String getOperateDate() {
        return operateDate;
    }

    public void setOperateDate(String operateDate) {
        // Trimmed the same way as the prefix; the date stays a string and is never parsed here.
        this.operateDate = operateDate == null ? null : operateDate.trim();
    }

    public Long getSequenceNumber() {
        return sequenceNumber;
    }

    public void setSequenceNumber(Long sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }
}
