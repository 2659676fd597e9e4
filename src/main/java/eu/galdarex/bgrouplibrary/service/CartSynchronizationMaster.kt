/*
 * Contract for owners of cart synchronization: they register or unregister listeners and start a
 * sync with an optional read timeout.
 */
package eu.galdarex.bgrouplibrary.service

interface CartSynchronizationMaster {
    fun addCartSynchronizationListener(cartSynchronizationListener: CartSynchronizationListener)
    fun removeCartSynchronizationListener(cartSynchronizationListener: CartSynchronizationListener)
    fun startCartSynchronization(readTimeOutInMillis: Long?)
}
