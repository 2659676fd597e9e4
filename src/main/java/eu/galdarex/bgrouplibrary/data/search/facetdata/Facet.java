/*
 * Serializable search facet holding its values plus display attributes; two methods scan the
 * values to report which are selected, one as joined text and one as a yes or no.
 */
package eu.galdarex.bgrouplibrary.data.search.facetdata;


import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Facet implements Serializable {
    private Boolean category;
    private Boolean multiSelect;
    private String name;
    private Integer priority;
    private List<FacetValue> topValues;
    /**
     * Starts as an empty list so both scans work on a new Facet; after setValues(null) they throw
     * NullPointerException.
     */
    private List<FacetValue> values = new ArrayList<>();
    private Boolean visible;

    public Boolean getCategory() {
        return this.category;
    }

    public Boolean getMultiSelect() {
        return this.multiSelect;
    }

    public String getName() {
        return this.name;
    }

    public Integer getPriority() {
        return this.priority;
    }

    /**
     * Joins the names of the selected values in list order, with " / " between them. Values A
     * (selected), B (not selected) and C (selected) give "A / C"; if none is selected the result
     * is "".
     */
    public String getSelectedValues() {
        String empty = "";
        String selected = empty;
        for (FacetValue facetValue : this.values) {
            if (facetValue.getSelected()) {
                StringBuilder stringBuilder = new StringBuilder(selected);
                // The separator is skipped while the text so far is still empty, so if the first
                // selected name is itself empty, the next name is added without a separator.
                String valueText = selected.equals(empty) ? facetValue.getName() : " / " + facetValue.getName();
                stringBuilder.append(valueText);
                selected = stringBuilder.toString();
            }
        }
        return selected;
    }

    public List<FacetValue> getTopValues() {
        return this.topValues;
    }

    public List<FacetValue> getValues() {
        return this.values;
    }

    public Boolean getVisible() {
        return this.visible;
    }

    /**
     * Stops at the first selected value; an empty list gives false.
     */
    public boolean isSelected() {
        for (FacetValue facetValue : this.values) {
            if (facetValue.getSelected()) {
                return true;
            }
        }
        return false;
    }

    public void setCategory(Boolean category) {
        this.category = category;
    }

    public void setMultiSelect(Boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public void setTopValues(List<FacetValue> topValues) {
        this.topValues = topValues;
    }

    public void setValues(List<FacetValue> values) {
        this.values = values;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }
}
