package com.calvitro.mobile.lib.commerce.data.product;

import com.calvitro.mobile.lib.commerce.data.store.PointOfService;

import java.io.Serializable;
import java.util.List;

/**
 * Bean Hybris OCC VariantOption mapping
 */
public class VariantOption implements Serializable {
    private String code;

    private String plainCode;

    private String url;

    private List<MaterialVariantOption> materials;

    /**
     * flag to indicate, which POS service is actually selected
     */
    private boolean service;

    /**
     * reference to the POS
     * containing detailed information about the selected POS
     */
    private PointOfService pointOfService;

    /**
    * Sets the code.
    *
     * @param code New code
    */
    public void setCode(String code) {
        this.code = code;
    }
    /**
     * @return The internal eCommerce code for this variation
     */
    public String getCode() {
        return code;
    }
    /**
     * Sets the url.
     *
     * @param url New URL
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * @return Friendly URL which can optionally be used for SEO
     */
    public String getUrl() {
        return url;
    }


    public List<MaterialVariantOption> getMaterials() {
        return materials;
    }

    public void setMaterials(List<MaterialVariantOption> materials) {
        this.materials = materials;
    }

    public String getPlainCode() {
        return plainCode;
    }

    public void setPlainCode(String plainCode) {
        this.plainCode = plainCode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        VariantOption that = (VariantOption) o;

        // Equality uses code only. plainCode, url, materials, service and pointOfService are
        // ignored, and two options with null code compare equal. This is what collapses duplicates
        // in the variant option set of ProductBase.
        return !(code != null ? !code.equals(that.code) : that.code != null);
    }

    @Override
    public int hashCode() {
        // Hashes code alone to stay consistent with equals. A null code hashes to 0.
        return code != null ? code.hashCode() : 0;
    }

    public boolean isService() {
        return service;
    }

    public void setService(boolean service) {
        this.service = service;
    }

    public PointOfService getPointOfService() {
        return pointOfService;
    }

    public void setPointOfService(PointOfService pointOfService) {
        this.pointOfService = pointOfService;
    }
}
