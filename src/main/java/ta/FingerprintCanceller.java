package ta;

import eu.galdarex.bgrouplibrary.activities.PinActivity;

/**
 * After a fingerprint error on the PIN screen: the fingerprint check is given up, so the PIN is
 * typed instead.
 */
public final class FingerprintCanceller {

    private FingerprintCanceller() {
    }

    public static void cancel(PinActivity activity) {
        if (activity != null && activity.fingerprintHandler != null
                && activity.fingerprintHandler.cancellationSignal != null) {
            activity.fingerprintHandler.cancellationSignal.cancel();
        }
    }
}
