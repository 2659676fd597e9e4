package ta;

import eu.galdarex.bgrouplibrary.activities.PinActivity;

/**
 * After a fingerprint error on the PIN screen: the fingerprint check is given up, so the PIN is
 * typed instead.
 */
public final class h_2 {

    private h_2() {
    }

    public static void b(PinActivity activity) {
        if (activity != null && activity.fingerprintHandler != null
                && activity.fingerprintHandler.cancellationSignal != null) {
            activity.fingerprintHandler.cancellationSignal.cancel();
        }
    }
}
