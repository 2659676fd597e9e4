package app.gift;

import android.content.Context;
import android.widget.ArrayAdapter;

public abstract class DropdownAdapter extends ArrayAdapter {
    public final int layoutRes;

    /**
     * layoutRes holds a different layout from the one given to ArrayAdapter.
     */
    public DropdownAdapter(Context context, Object... objArr) {
        super(context, 2131624433, objArr);
        this.layoutRes = 2131624427;
    }
}
