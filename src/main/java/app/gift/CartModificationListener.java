/*
 * Callback that receives a cart modification, a ConfirmCallback and a boolean flag.
 */
package app.gift;

import com.calvitro.mobile.lib.commerce.data.order.CartModification;

public interface CartModificationListener {
    void onCartModified(CartModification cartModification, ConfirmCallback confirmCallback, boolean z);
}
