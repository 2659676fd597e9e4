package app.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Context checks before work that outlives the call, such as image loads.
 */
public final class ContextUtils {

    private ContextUtils() {
    }

    /**
     * A context is valid unless it is null or belongs to an activity that is finishing or already
     * destroyed (image loads started for such an activity would fail).
     */
    public static boolean isValid(Context context) {
        Context current = context;
        while (current instanceof ContextWrapper && !(current instanceof Activity)) {
            current = ((ContextWrapper) current).getBaseContext();
        }
        if (current instanceof Activity) {
            Activity activity = (Activity) current;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return context != null;
    }
}
