package eu.galdarex.bgrouplibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Context checks shared by the image loading code.
 */
public final class CompatUtils {

    private CompatUtils() {
    }

    /**
     * Whether Glide may start a load with this context: not null, and when it belongs to an
     * activity, that activity is neither finishing nor destroyed (Glide refuses those).
     */
    public static boolean isValidContextForGlide(Context context) {
        if (context == null) {
            return false;
        }
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base == null || base == context) {
                break;
            }
            context = base;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}
