/*
 * Abstract raw ArrayAdapter base that passes resource id 0 to the superclass; defaultLayout also
 * holds 0.
 */
package app.product.related;

import android.content.Context;
import android.widget.ArrayAdapter;

public abstract class FilterOptionBaseAdapter extends ArrayAdapter {

    protected FilterOptionBaseAdapter(Context context) {
        super(context, 0);
    }

    public static final int defaultLayout = 0;
}
