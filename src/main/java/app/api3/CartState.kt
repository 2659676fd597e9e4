package app.api3

/**
 * Progress of putting the scan queue into the cart: whether it is done, whether adding is (still)
 * allowed, and what the step carries (the number of added entries when all are done, or the
 * entry just processed).
 */
data class CartState(val done: Boolean, val allowed: Boolean, val payload: Any?)
