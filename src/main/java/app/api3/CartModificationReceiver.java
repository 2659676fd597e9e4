package app.api3;

import com.calvitro.mobile.lib.commerce.data.order.CartModification;
import com.calvitro.mobile.lib.commerce.data.order.CartModificationList;
import com.calvitro.mobile.lib.http.error.ErrorList;
import com.calvitro.mobile.lib.http.response.Response;

import app.ui.common.ApiClient;
import eu.galdarex.bgrouplibrary.data.response.ResponseReceiver;
import eu.galdarex.bgrouplibrary.extensions.bgroup.TrackingExtensionsKt;

/**
 * Hands a cart modification answer on to the delegate, the cart badge taking the cart's new
 * quantity. When none of the sent entries existed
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
        // The cart badge takes the cart's new quantity, as for a single added entry (AddEntryReceiver).
        if (response != null && response.getData() != null && response.getData().getCartModifications() != null) {
            for (CartModification modification : response.getData().getCartModifications()) {
                if (!"userNotAllowedToBuyProduct".equals(modification.getStatusCode()) && modification.getCartQuantity() != null) {
                    ApiClient.setCartItemCount(modification.getCartQuantity());
                }
            }
        }
        delegate.onResponse(response);
    }

    @Override
    public void onError(Response<ErrorList> response) {
        delegate.onError(response);
    }
}
