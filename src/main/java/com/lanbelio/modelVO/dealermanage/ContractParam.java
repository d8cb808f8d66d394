/*
 * Carries the criteria for a paged contract query: the page number and row count, a store keyword,
 * the store type and region, a contract state, and a large-area id. Page and rows are primitive
 * ints, so they read as 0 when unset. The other criteria are wrapper types and stay null when they
 * are not supplied.
 */
package com.lanbelio.modelVO.dealermanage;

public class ContractParam {
    private int page;
    private int rows;
    private String storeKeyword;
    private Byte storeType;
    private Integer storeRegionId;
    /**合同周期*/
    private Short contraceState;
    /**条件查询特殊传参值 去某一个省或直辖市的所有经销商**/
    private Integer largeAreaId;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getRows() {
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public String getStoreKeyword() {
        return storeKeyword;
    }

    public void setStoreKeyword(String storeKeyword) {
        this.storeKeyword = storeKeyword;
    }

    public Byte getStoreType() {
        return storeType;
    }

    public void setStoreType(Byte storeType) {
        this.storeType = storeType;
    }

    public Integer getStoreRegionId() {
        return storeRegionId;
    }

    public void setStoreRegionId(Integer storeRegionId) {
        this.storeRegionId = storeRegionId;
    }

    public Short getContraceState() {
        return contraceState;
    }

    public void setContraceState(Short contraceState) {
        this.contraceState = contraceState;
    }

    public Integer getLargeAreaId() {
        return largeAreaId;
    }

    public void setLargeAreaId(Integer largeAreaId) {
        this.largeAreaId = largeAreaId;
    }
}
