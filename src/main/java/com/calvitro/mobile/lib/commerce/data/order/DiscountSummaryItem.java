/*
 * Summary line whose formatted value carries a leading "- " for discounts.
 */
package com.calvitro.mobile.lib.commerce.data.order;

public class DiscountSummaryItem extends SummaryItem {

    public String getFormatted() {
        return "- " + super.getFormatted();
    }
}
