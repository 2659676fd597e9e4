/*
 * Keeps source objects in items and their display labels in the ArrayAdapter, optionally preceded
 * by a localized "all" entry. When includeAll is set, adapter positions run one ahead of items
 * indices, and positionOf and getItemAt translate between the two.
 */
package app.ui2;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.AbstractCollection;
import java.util.ArrayList;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;

public abstract class SpinnerOptionAdapter extends ArrayAdapter {

    public final ArrayList items;
    /**
     * Read by setItems and by both position conversions, so changing it after setItems misaligns
     * them until setItems runs again.
     */
    public boolean includeAll;


    public SpinnerOptionAdapter(Context context, boolean includeAll) {

        super(context, R.layout.item_spinner);
        this.items = new ArrayList();

        this.includeAll = includeAll;
    }


    public final void setItems(AbstractCollection items) {

        // Both lists are cleared first so that labels and items stay index-aligned, and each
        // ArrayAdapter add notifies the spinner by default.
        clear();
        this.items.clear();
        this.items.addAll(items);

        if (includeAll) {
            add(LocalizationManager.localize("product_documents_all_category_title").toString());
        }

        for (Object item : items) {
            add(labelOf(item));
        }
    }


    public final int positionOf(Object item) {

        int pos = items.indexOf(item);
        // Example: with includeAll set, the item at index 2 maps to position 3; an absent item
        // stays at -1.
        if (pos >= 0 && includeAll) {
            pos += 1;
        }

        return pos;
    }


    public final Object getItemAt(int position) {

        // Example: with includeAll set, position 0 (the "all" entry) becomes -1 and returns null,
        // while position 3 returns items[2].
        if (includeAll) {
            position -= 1;
        }

        if (items.size() == 0) {
            return null;
        }

        if (position < 0 || position >= items.size()) {
            return null;
        }

        return items.get(position);
    }


    /**
     * Subclasses override this to pick the label; a null item throws NullPointerException here.
     */
    public String labelOf(Object item) {
        return item.toString();
    }
}
