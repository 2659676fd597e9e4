/*
 * Failure listener for ScannerController's recognition tasks; it reads the exception's message, or
 * its toString when the message is null.
 */
package scanner

import com.google.android.gms.tasks.OnFailureListener

class ScanFailureListener(val controller: ScannerController, val mode: Int) : OnFailureListener {
    override fun onFailure(e: Exception) {
        val message = if (e.message == null)  e.toString() else  e.message
    }
}
