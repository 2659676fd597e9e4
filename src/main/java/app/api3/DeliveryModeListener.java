package app.api3;

import android.util.Log;

import com.calvitro.mobile.lib.http.response.Response;

import eu.galdarex.bgrouplibrary.data.response.ResponseReceiver;

/**
 * Receives the answer to registering or unregistering the Firebase token: nothing waits for it, a
 * failure is only logged.
 */
public final class DeliveryModeListener extends ResponseReceiver {

    @Override
    public void onResponse(Response response) {
    }

    @Override
    public void onError(Response response) {
        Log.w("BgroupApiClient", "Firebase token request failed: " + (response != null ? response.getError() : null));
    }
}
