/*
 * Collects optional filters for querying dealer market services: product, library, format, dealer
 * and type ids, a dealer key, a product name and a format name keyword, plus two flags for default
 * and non-default products. Every field is a wrapper type, so an unset filter stays null and
 * callers can tell it apart from zero. The class has plain accessors only and applies no checks of
 * its own.
 */
package com.lanbelio.modelVO.dealermanage;

public class QueryDealerMarketServiceParam {
    private Integer productId;
    private Integer libraryId;
    private Integer formatId;
    private Integer dealerId;
    private String dealerKey;
    private String productName;

    public Integer getProductId() {
        return productId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public Integer getLibraryId() {
        return libraryId;
    }

    public void setLibraryId(Integer libraryId) {
        this.libraryId = libraryId;
    }

    public Integer getFormatId() {
        return formatId;
    }

    public void setFormatId(Integer formatId) {
        this.formatId = formatId;
    }

    public Integer getDealerId() {
        return dealerId;
    }

    public void setDealerId(Integer dealerId) {
        this.dealerId = dealerId;
    }

    public String getDealerKey() {
        return dealerKey;
    }

    public void setDealerKey(String dealerKey) {
        this.dealerKey = dealerKey;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    private Integer typeId;

    public Integer getTypeId() {
        return typeId;
    }

    public void setTypeId(Integer typeId) {
        this.typeId = typeId;
    }

    /**
     * 查询默认产品
     */
    private Integer queryDefaultYes;

    public Integer getQueryDefaultYes() {
        return queryDefaultYes;
    }

    public void setQueryDefaultYes(Integer queryDefaultYes) {
        this.queryDefaultYes = queryDefaultYes;
    }

    /**
     * 查询非默认产品
     */
    private Integer queryDefaultNo;

    public Integer getQueryDefaultNo() {
        return queryDefaultNo;
    }

    public void setQueryDefaultNo(Integer queryDefaultNo) {
        this.queryDefaultNo = queryDefaultNo;
    }

    /**
     * Text key for the format name, held alongside the numeric formatId.
     */
    private String formatNameKey;

    public String getFormatNameKey() {
        return formatNameKey;
    }

    public void setFormatNameKey(String formatNameKey) {
        this.formatNameKey = formatNameKey;
    }
}
