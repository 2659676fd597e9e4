package app.subscriptions.list

import android.content.Context
import androidx.appcompat.app.AlertDialog

/**
 * A plain message dialog: title, message and one button that closes it. An empty title shows no
 * title.
 */
class MessageDialog(
    private val context: Context,
    private val title: String,
    private val message: CharSequence?,
    private val positiveMessage: CharSequence
) {
    fun show() {
        val builder = AlertDialog.Builder(context)
        if (title.isNotEmpty()) builder.setTitle(title)
        builder.setMessage(message)
        builder.setPositiveButton(positiveMessage) { dialog, _ -> dialog.dismiss() }
        builder.show()
    }
}
