/*
 * Handles a click in a dialog. It always dismisses the dialog, and when the chosen button matches
 * the mode it passes the session items and three callbacks to the handler's observeItems. The
 * third callback is wrapped with 0 or 1, depending on the mode.
 */
package eu.galdarex.bgrouplibrary.tools

import android.content.DialogInterface
import app.binding.TaggedHolder
import session.SessionStore

class DialogClickListener2(
    val handler: TaggedHolder,
    val holder: SessionStore,
    callback1: () -> Unit,
    callback2: () -> Unit,
    callback3: () -> Unit,
    val mode: Int
) : DialogInterface.OnClickListener {

    val firstCallback = callback1

    val secondCallback = callback2

    val completedCallback = callback3

    /**
     * For any button other than the watched one, the dialog is only dismissed.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Mode 0 acts on button 1, every other mode on button 0.
        when (mode) {
            0 -> {
                dialog.dismiss()
                if (which == 1) {
                    val completion = UnitFunctionWrapper(completedCallback, 0)
                    // holder.items must be a List, or the cast throws after the dialog has already
                    // been dismissed.
                    val args = holder.items as List<*>
                    handler.observeItems(args, firstCallback, secondCallback, completion)
                }
            }
            else -> {
                dialog.dismiss()
                if (which == 0) {
                    val completion = UnitFunctionWrapper(completedCallback, 1)
                    val args = holder.items as List<*>
                    handler.observeItems(args, firstCallback, secondCallback, completion)
                }
            }
        }
    }
}
