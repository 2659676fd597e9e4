/*
 * Caches a filter row's label and icon views, stored as the row's tag.
 */
package app.product.related;

import android.widget.ImageView;
import android.widget.TextView;

public final class FilterItemHolder {
    public TextView label;
    public ImageView icon;
}
