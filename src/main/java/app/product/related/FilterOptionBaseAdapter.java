package app.product.related;

import android.widget.ArrayAdapter;

/**
 * Abstract base over the untyped ArrayAdapter.
 */
public abstract class FilterOptionBaseAdapter extends ArrayAdapter {

    protected FilterOptionBaseAdapter() {
        super(null, 0);
    }

    public static final int defaultLayout = 0;
}
