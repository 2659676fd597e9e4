package auth;

import android.app.Activity;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

import app.ui.search.MultiTypeCallbackAdapter;
import eu.galdarex.bgrouplibrary.activities.PinActivity;

/**
 * The fingerprint check of the PIN screen: a recognised finger ends the screen as if the PIN had
 * been typed, an error goes to the screen's callback. The owner cancels a running check through
 * cancellationSignal.
 */
public class FingerprintHandler extends FingerprintManager.AuthenticationCallback {

    public MultiTypeCallbackAdapter callback;
    public CancellationSignal cancellationSignal;

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        callback.onFingerprintError(errorCode, errString != null ? errString.toString() : null);
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        PinActivity activity = (PinActivity) callback.target;
        activity.setResult(Activity.RESULT_OK, activity.createResultIntent());
        activity.finish();
    }
}
