package app.cart;

import com.calvitro.mobile.lib.commerce.data.order.CartModification;
import com.calvitro.mobile.lib.http.response.Response;
import com.calvitro.mobile.lib.http.response.ResponseCallback;

import app.ui.common.ApiClient;
import eu.galdarex.bgrouplibrary.data.response.ResponseReceiver;

/**
 * Receives the answer to adding an entry to the cart: the cart badge takes the cart's new quantity
 * (unless the user may not buy the product, in which case nothing was added), then the receiver
 * gets the answer.
 */
public final class AddEntryReceiver extends ResponseReceiver {

    private final ResponseCallback receiver;

    public AddEntryReceiver(ResponseCallback receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onResponse(Response response) {
        CartModification modification = (CartModification) response.getData();
        if (modification != null && !"userNotAllowedToBuyProduct".equals(modification.getStatusCode()) && modification.getCartQuantity() != null) {
            ApiClient.setCartItemCount(modification.getCartQuantity());
        }
        this.receiver.onResponse(response);
    }

    @Override
    public void onError(Response response) {
        this.receiver.onError(response);
    }

    @Override
    public void onErrorList(Response response) {
        this.receiver.onErrorList(response);
    }
}
