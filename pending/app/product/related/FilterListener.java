package app.product.related;

import eu.galdarex.bgrouplibrary.data.product.FilterOption;

/**
 * Notified when a filter option is selected or declined.
 */
public interface FilterListener {
    public abstract  void filterSelected( FilterOption filterOption);

    public abstract  void filterDeclined( FilterOption filterOption);
}
