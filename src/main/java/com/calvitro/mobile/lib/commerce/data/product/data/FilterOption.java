package com.calvitro.mobile.lib.commerce.data.product.data;

import java.io.Serializable;

/**
 * One value of a filter choice: its index within the choice and its label. filterChoice links
 * back to the choice it belongs to; the link is set by the screen, not sent by the server.
 */
public class FilterOption implements Serializable {

    private String index;

    private String label;

    private boolean active = true;

    private boolean selected;

    private boolean showArrow;

    private transient FilterChoice filterChoice;

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * False for a value no variant of the current selection has.
     */
    public boolean isActive() {
        return active;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isShowArrow() {
        return showArrow;
    }

    public void setShowArrow(boolean showArrow) {
        this.showArrow = showArrow;
    }

    public FilterChoice getFilterChoice() {
        return filterChoice;
    }

    public void setFilterChoice(FilterChoice filterChoice) {
        this.filterChoice = filterChoice;
    }

    @Override
    public String toString() {
        return label;
    }
}
