/*
 * Reports a cart operation's outcome: success with the resulting Cart, or failure without details.
 */
package app.cart3;

import com.calvitro.mobile.lib.commerce.data.order.Cart;

public interface CartResultCallback {
    void failure();

    void success(Cart cart);
}
