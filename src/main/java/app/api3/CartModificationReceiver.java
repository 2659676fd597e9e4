package app.api3;

import com.calvitro.mobile.lib.commerce.data.order.CartModificationList;
import com.calvitro.mobile.lib.http.error.ErrorList;
import com.calvitro.mobile.lib.http.response.Response;

import eu.galdarex.bgrouplibrary.data.response.ResponseReceiver;
import eu.galdarex.bgrouplibrary.extensions.bgroup.TrackingExtensionsKt;

/**
 * Hands a cart modification answer on to the delegate. When none of the sent entries existed
 * before, the modifications are additions and are tracked as add-to-cart events.
 */
public final class CartModificationReceiver extends ResponseReceiver<CartModificationList> {

    public final boolean hasExistingEntries;
    public final ResponseReceiver delegate;

    public CartModificationReceiver(boolean hasExistingEntries, ResponseReceiver delegate) {
        this.hasExistingEntries = hasExistingEntries;
        this.delegate = delegate;
    }

    @Override
    public void onResponse(Response<CartModificationList> response) {
        if (!hasExistingEntries && response != null) {
            TrackingExtensionsKt.trackCartModificationList(response.getData());
        }
        delegate.onResponse(response);
    }

    @Override
    public void onError(Response<ErrorList> response) {
        delegate.onError(response);
    }
}
