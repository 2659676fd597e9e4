/*
 * Describes one product category by its code, display name and url. All three are mutable strings
 * that are null until set, and none is checked or derived from another.
 */
package com.calvitro.mobile.lib.commerce.data.product;

import java.io.Serializable;

/**
 * Bean Hybris OCC Category mapping: a category a product belongs to.
 */
public class Category implements Serializable {

    private String code;

    private String name;

    private String url;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
