/*
 * Holds the views of one order entry row in the bulk-edit list. The fields start null and are
 * filled by the adapter's onCreateViewHolder after it has checked the layout; bind then sets text,
 * image, price and opacity on them.
 */
package app.cart3;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import eu.galdarex.bgrouplibrary.views.BasicPriceTextView;
import eu.galdarex.bgrouplibrary.views.TextViewFont;
import eu.galdarex.bgrouplibrary.views.ThumbnailView;

public final class CostCenterBulkEditItemViewHolder extends CostCenterBaseViewHolder {
    public TextViewFont codeView;
    public TextView nameView;
    public TextView unitView;
    public ThumbnailView thumbnailView;
    public AppCompatImageView selectedIconView;
    public BasicPriceTextView priceView;

    public CostCenterBulkEditItemViewHolder(View view) {
        super(view);
    }
}
