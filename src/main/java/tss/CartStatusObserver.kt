package tss

import eu.galdarex.bgrouplibrary.fragments.tss.QRCodeFragment
import retrofit2.Response

/**
 * Receives one answer of the QR dialog's cart status check. While the cart can still be read the
 * next check is scheduled; once it is answered with an error (the cart was taken over) the
 * dialog's listener is told and the dialog closes. A failed call without an answer (e.g. no
 * network) just schedules the next check. kind is the form the dialog builds it with.
 */
class CartStatusObserver(private val fragment: QRCodeFragment, @JvmField val kind: Int) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        val response = result as Response<*>?
        if (response != null && !response.isSuccessful) {
            fragment.qrCodeFragmentInterface.onCartTransferred()
            if (fragment.isAdded) {
                fragment.dismissAllowingStateLoss()
            }
        } else if (fragment.isAdded) {
            fragment.handler.postDelayed(fragment.checkCartStatusRunnable, CHECK_INTERVAL_MS)
        }
    }

    companion object {
        /** Time between two status checks of the shown cart. */
        const val CHECK_INTERVAL_MS = 3000L
    }
}
