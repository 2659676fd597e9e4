package app.callbacks4

/**
 * Told by the QR code dialog when the cart it shows has been taken over (it can no longer be read
 * as the user's cart).
 */
interface QRCodeFragmentListener {
    fun onCartTransferred()
}
