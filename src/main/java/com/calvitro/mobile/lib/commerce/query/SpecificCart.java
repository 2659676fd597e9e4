package com.calvitro.mobile.lib.commerce.query;

/**
 * The cart a request is made for: a user's cart by id. Without a cart id the request goes to the
 * user's current cart.
 */
public class SpecificCart extends SpecificUser {

    /**
     * Cart ids with a meaning of their own in the web-service paths.
     */
    public enum CartId {
        CURRENT("current");

        private final String value;

        CartId(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    private String cartId;

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }
}
