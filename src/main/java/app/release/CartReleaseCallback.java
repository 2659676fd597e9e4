package app.release;

import com.calvitro.mobile.lib.commerce.data.order.OrderEntryList;
import com.calvitro.mobile.lib.http.response.Response;
import com.calvitro.mobile.lib.http.response.ResponseCallback;

import app.api3.BgroupApiClient;
import eu.galdarex.bgrouplibrary.data.response.ResponseReceiver;
import lifecycle.FragmentLifecycleListener;

/**
 * Receives the answer to releasing cart entries: the caller gets the changed entries; a failure
 * is broadcast for the error dialog (as a failed cart call) before the caller hears of it.
 */
public final class CartReleaseCallback extends ResponseReceiver {

    private final BgroupApiClient client;
    private final ResponseCallback source;

    public CartReleaseCallback(BgroupApiClient client, ResponseCallback source, OrderEntryList orderEntries, FragmentLifecycleListener controller) {
        this.client = client;
        this.source = source;
    }

    @Override
    public void onResponse(Response response) {
        if (response != null && this.source != null) {
            this.source.onResponse(response);
        }
    }

    @Override
    public void onError(Response response) {
        this.client.broadcastCartError(response, this.source);
    }
}
