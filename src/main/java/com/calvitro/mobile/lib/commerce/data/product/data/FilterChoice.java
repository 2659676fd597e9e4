package com.calvitro.mobile.lib.commerce.data.product.data;

import java.io.Serializable;
import java.util.List;

/**
 * One attribute the variants of an article differ in (e.g. size), with its values. selected is
 * the index of the chosen value; below zero nothing is chosen (-2 keeps the choice locked).
 */
public class FilterChoice implements Serializable {

    private String name;

    private List<FilterOption> filterOptions;

    private int selected = -1;

    /**
     * True while the options of this choice are being reloaded.
     */
    public transient boolean isLoading;

    public String getName() {
        return name;
    }

    public List<FilterOption> getFilterOptions() {
        return filterOptions;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }
}
