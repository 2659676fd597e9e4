package app.metadata;

import android.content.Context;
import android.content.Intent;

/**
 * What a dashboard tile group opens when it is tapped: the intent for the group's loaded data
 * (null opens nothing), and whether starting it goes through the PIN check.
 */
public abstract class MetadataParser {
    public abstract Intent createIntent(Context context, Object data);

    public abstract boolean delegatesPinCheck(Object data);

    /** The PIN barrier guarding the target; -1 for none. */
    public int barrierId() {
        return -1;
    }

    /** The reason the PIN screen shows. */
    public String pinTitle() {
        return null;
    }
}
