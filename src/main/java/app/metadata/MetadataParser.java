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
}
