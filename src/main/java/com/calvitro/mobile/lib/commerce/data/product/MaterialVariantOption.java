package com.calvitro.mobile.lib.commerce.data.product;

import com.calvitro.mobile.lib.commerce.data.price.PriceInfoResponseData;

import java.io.Serializable;

/**
 * One material (packaging) of a variant: its code, sales and content unit, and its prices once
 * they are loaded.
 */
public class MaterialVariantOption implements Serializable {

    private String code;

    private String baseProduct;

    private long salesUnit;

    private String contentUnit;

    private PriceInfoResponseData priceInfos;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getBaseProduct() {
        return baseProduct;
    }

    public void setBaseProduct(String baseProduct) {
        this.baseProduct = baseProduct;
    }

    public long getSalesUnit() {
        return salesUnit;
    }

    public void setSalesUnit(long salesUnit) {
        this.salesUnit = salesUnit;
    }

    public String getContentUnit() {
        return contentUnit;
    }

    public void setContentUnit(String contentUnit) {
        this.contentUnit = contentUnit;
    }

    public PriceInfoResponseData getPriceInfos() {
        return priceInfos;
    }

    public void setPriceInfos(PriceInfoResponseData priceInfos) {
        this.priceInfos = priceInfos;
    }

    /** The sales status code of the variant as sent by the server (e.g. "81", "90": replaced by successors). */
    private String salesStatus;

    public String getSalesStatus() {
        return salesStatus;
    }

    public void setSalesStatus(String salesStatus) {
        this.salesStatus = salesStatus;
    }
}
