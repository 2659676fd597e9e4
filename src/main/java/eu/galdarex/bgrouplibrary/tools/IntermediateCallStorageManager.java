/*
 * Keeps one pending request's parameters per string tag in a process-wide singleton so the request
 * can be replayed later. saveToQueue replaces any earlier value under the same tag. makeCall reads
 * the stored value but leaves it in place, so only removeFromQueue clears it. Only GET_CART_CALL
 * is dispatched, and its value must be a GetCartCall.
 */
package eu.galdarex.bgrouplibrary.tools;

import com.calvitro.mobile.lib.commerce.data.order.CartModificationList;
import com.calvitro.mobile.lib.commerce.data.order.OrderEntryList;
import com.calvitro.mobile.lib.commerce.query.SpecificCart;
import eu.galdarex.bgrouplibrary.data.response.ResponseReceiver;
import com.calvitro.mobile.lib.http.listener.OnRequestListener;

import app.ui.common.ApiClient;
import eu.galdarex.utils.Logger;

import java.util.HashMap;

public class IntermediateCallStorageManager {

    private static final String TAG = "IntermediateCallStorageManager";
    public static final String GET_CART_CALL = "GET_CART_CALL";
    HashMap<String, Object> callList = new HashMap<>();
    private static IntermediateCallStorageManager INSTANCE;

    public static IntermediateCallStorageManager getInstance() {
        // Created on first use, and later calls return the same instance.
        if (INSTANCE == null) {
            INSTANCE = new IntermediateCallStorageManager();
        }
        return INSTANCE;
    }

    public void removeFromQueue(String tag) {
        callList.remove(tag);
    }

    public void saveToQueue(String tag, Object parameters) {
        callList.put(tag, parameters);
    }

    public void makeCall(String tag) {
        // The entry is not removed here, so calling makeCall again repeats the same request.
        Object call = callList.get(tag);

        if (call == null) {
            Logger.e(TAG, "no call with tag " + tag + " queued! Cannot execute action");
            return;
        }

        // Any tag other than GET_CART_CALL is looked up but then does nothing.
        switch (tag) {
            case GET_CART_CALL:
                // A value of another type stored under this tag fails here with a
                // ClassCastException.
                GetCartCall getCartCall = (GetCartCall) call;
                // Replays updateCartEntries with the stored receiver, request id, entries, cart
                // and listener. The two other positional arguments are null and the last one is
                // true.
                ApiClient.getOccServiceHelper().updateCartEntries(getCartCall.responseReceiver, getCartCall.requestId, getCartCall.orderEntryList, null, null, getCartCall.specificCart, getCartCall.onRequestListener, true);
                break;
        }
    }

    /**
     * A non-static inner class, so creating one needs a manager instance, as in manager.new
     * GetCartCall(...).
     */
    public class GetCartCall {
        ResponseReceiver<CartModificationList> responseReceiver;
        String requestId;
        OrderEntryList orderEntryList;
        SpecificCart specificCart;
        OnRequestListener onRequestListener;

        public GetCartCall(ResponseReceiver<CartModificationList> responseReceiver, String requestId, OrderEntryList orderEntryList, SpecificCart specificCart, OnRequestListener onRequestListener) {
            this.responseReceiver = responseReceiver;
            this.requestId = requestId;
            this.orderEntryList = orderEntryList;
            this.specificCart = specificCart;
            this.onRequestListener = onRequestListener;
        }
    }
}
