package eu.galdarex.bgrouplibrary.tools;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Array adapter that, in mode 1, uses item positions as stable ids.
 */
public final class ModeArrayAdapter extends ArrayAdapter {
    /**
     * Set by the constructor used: 1 when a text view id is given, 0 when it is not.
     */
    public final int mode;

    /**
     * Creates an adapter in mode 1, with stable position-based ids.
     *
     * @param context            Current context.
     * @param textViewResourceId Layout resource ID.
     * @param id                 ID of the text view within the layout.
     * @param array              Array of items to be adapted.
     */
    public ModeArrayAdapter(Context context, int textViewResourceId, int id, Object[] array) {
        super(context, textViewResourceId, id, array);
        mode = 1;
    }

    /**
     * Creates an adapter in mode 0, with default ids.
     *
     * @param context            Current context.
     * @param textViewResourceId Layout resource ID.
     * @param array              Array of items to be adapted.
     */
    public ModeArrayAdapter(Context context, int textViewResourceId, Object[] array) {
        super(context, textViewResourceId, array);
        mode = 0;
    }

    @Override
    public long getItemId(int position) {
        // In mode 1 each item's id is its position, for example 3 for the fourth item.
        switch (mode){
            case 1:
                return position;
            default:
                return super.getItemId(position);
        }
    }

    @Override
    public boolean hasStableIds() {
        // Mode 1 reports stable ids, and mode 0 keeps ArrayAdapter's default.
        switch (mode){
            case 1:
                return true;
            default:
                return super.hasStableIds();
        }
    }
}
