/*
 * Describes one product being registered: its id, its type by both name and id, name, production
 * date, shelf life, packing, grade, a picture and a certificate, total amount, its specifications
 * with expected quantities, and the farmers involved. It nests AddProductFormatVO entries and
 * FarmerInfo records, and is itself one element of the products list in InfoInput.
 */
package com.lanbelio.modelVO.inoutmanage;

import com.lanbelio.model.productmanage.FarmerInfo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class AddProductVO implements Serializable{

    private static final long serialVersionUID = 1L;

    private Long productId;//产品id

    /**
     * The type is carried both as this name and as the id below; the two are set separately and
     * nothing here ties them together.
     */
    private String productTypeName;

    private Long productTypeId;

    private String name;

    /**
     * java.util.Date is mutable, and the getter returns the stored instance, so changes made
     * through it alter this object.
     */
    private Date productDate;

    private Long durabilityPeriod;//保质期

    private Short productPacking;//包装

    private String productLevel;//等级

    /**
     * Each entry names a specification id, a unit id and an expected quantity for this product.
     */
    private List<AddProductFormatVO> productFormats;//产品规格及预期量

    private String productPic;//产品图片

    private String productCertificate;//产品证明

    /**
     * The total is stored on its own and is not computed from the productPreAmount values in
     * productFormats, so a caller must keep the two in agreement where that matters.
     */
    private BigDecimal amount;//产品总量

    private List<FarmerInfo> farmerInfos;//农户列表

    public String getProductTypeName() {
        return productTypeName;
    }

    public void setProductTypeName(String productTypeName) {
        this.productTypeName = productTypeName;
    }

    public Long getProductTypeId() {
        return productTypeId;
    }

    public void setProductTypeId(Long productTypeId) {
        this.productTypeId = productTypeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Date getProductDate() {
        return productDate;
    }

    public void setProductDate(Date productDate) {
        this.productDate = productDate;
    }

    public Long getDurabilityPeriod() {
        return durabilityPeriod;
    }

    public void setDurabilityPeriod(Long durabilityPeriod) {
        this.durabilityPeriod = durabilityPeriod;
    }

    public Short getProductPacking() {
        return productPacking;
    }

    public void setProductPacking(Short productPacking) {
        this.productPacking = productPacking;
    }

    public String getProductLevel() {
        return productLevel;
    }

    public void setProductLevel(String productLevel) {
        this.productLevel = productLevel;
    }

    public List<AddProductFormatVO> getProductFormats() {
        return productFormats;
    }

    public void setProductFormats(List<AddProductFormatVO> productFormats) {
        this.productFormats = productFormats;
    }

    public String getProductPic() {
        return productPic;
    }

    public void setProductPic(String productPic) {
        this.productPic = productPic;
    }

    public String getProductCertificate() {
        return productCertificate;
    }

    public void setProductCertificate(String productCertificate) {
        this.productCertificate = productCertificate;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public List<FarmerInfo> getFarmerInfos() {
        return farmerInfos;
    }

    public void setFarmerInfos(List<FarmerInfo> farmerInfos) {
        this.farmerInfos = farmerInfos;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }
}
