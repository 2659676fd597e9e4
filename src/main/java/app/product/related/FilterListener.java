/*
 * Callbacks reporting that a given filter option was selected or declined.
 */
package app.product.related;

import com.calvitro.mobile.lib.commerce.data.product.data.FilterOption;

public interface FilterListener {
    public abstract  void filterSelected( FilterOption filterOption);

    public abstract  void filterDeclined( FilterOption filterOption);
}
