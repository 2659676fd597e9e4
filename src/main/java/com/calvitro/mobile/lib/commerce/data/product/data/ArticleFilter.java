package com.calvitro.mobile.lib.commerce.data.product.data;

import java.io.Serializable;
import java.util.List;

/**
 * The variant filter of an article: the choices its variants can be narrowed down by.
 */
public class ArticleFilter implements Serializable {

    private List<FilterChoice> filterChoices;

    public List<FilterChoice> getFilterChoices() {
        return filterChoices;
    }

    public void setFilterChoices(List<FilterChoice> filterChoices) {
        this.filterChoices = filterChoices;
    }
}
