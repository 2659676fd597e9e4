package app.ui.common;

import android.os.Bundle;

import eu.galdarex.bgrouplibrary.utils.StringUtils;
import eu.galdarex.utils.Logger;

/**
 * Follows an analytics event once it has been handed to Firebase: writes its parameters to the
 * debug log, the way the tracker logs every event it sends.
 */
public final class TrackingDecorator {

    private static final String TAG = "TrackingManager";

    private TrackingDecorator() {
    }

    public static void decorate(Bundle bundle) {
        Logger.d(TAG, "event: " + StringUtils.bundleToString(bundle));
    }
}
