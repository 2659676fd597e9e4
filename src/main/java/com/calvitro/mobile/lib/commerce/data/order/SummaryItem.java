/*
 * One labelled amount in a summary, made of a name, a double value and its formatted text, with
 * equality over all three.
 */
package com.calvitro.mobile.lib.commerce.data.order;

import java.io.Serializable;

public class SummaryItem implements Serializable {

    private String name;
    private double value;
    private String formatted;

    public String getName() {
        return name;
    }

    public double getValue() {
        return value;
    }

    public String getFormatted() {
        return formatted;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SummaryItem that = (SummaryItem) o;

        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // the bit-based hash below so equal items hash alike.
        if (Double.compare(that.value, value) != 0) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        return formatted != null ? formatted.equals(that.formatted) : that.formatted == null;

    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        result = name != null ? name.hashCode() : 0;
        // Folds the 64 bits of the double into an int by XOR-ing the high half onto the low half,
        // the same scheme Double.hashCode uses.
        temp = Double.doubleToLongBits(value);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (formatted != null ? formatted.hashCode() : 0);
        return result;
    }

}
