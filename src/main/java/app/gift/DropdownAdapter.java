/*
 * Abstract ArrayAdapter over the given objects that uses spinner_item_selection_dropdown as its
 * item layout. It keeps spinner_cost_center_item in layoutRes for subclasses to read.
 */
package app.gift;

import android.content.Context;
import android.widget.ArrayAdapter;
import eu.galdarex.bgrouplibrary.R;

public abstract class DropdownAdapter extends ArrayAdapter {
    public final int layoutRes;

    public DropdownAdapter(Context context, Object... objArr) {
        super(context, R.layout.spinner_item_selection_dropdown, objArr);
        this.layoutRes = R.layout.spinner_cost_center_item;
    }
}
