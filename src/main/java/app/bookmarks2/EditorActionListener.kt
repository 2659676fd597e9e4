/*
 * Handles the keyboard action of the create row's name field. It hides the keyboard, hands the
 * field's text to the adapter's nameSubmitListener if one is set, and returns true so the action
 * counts as consumed.
 */
package app.bookmarks2

import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import app.ui.common.DensityUtils

internal class EditorActionListener(
    private val view: View,
    private val host: BookmarkAdapter,
    private val holder: BookmarkCreateViewHolder
): TextView.OnEditorActionListener {

    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        val focusedView = this.view
        DensityUtils.hideKeyboard(focusedView.context)
        val callback = host.nameSubmitListener
        callback?.invoke(holder.editText.text.toString())
        return true
    }

}
