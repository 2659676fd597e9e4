/*
 * Describes one checkable form element. Defaults pass with no message, and the show and hide
 * methods toggle an error TextView looked up under root.
 */
package eu.galdarex.bgrouplibrary.utils

import android.view.View
import android.widget.TextView

import androidx.annotation.IdRes

import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.extensions.android.gone
import eu.galdarex.bgrouplibrary.extensions.android.visible

interface Validator {
    var root: View?
    var baseView: View?

    val ranking: Int

    @IdRes
    fun getTextViewId(): Int = R.id.missingValueText

    fun validate(): Boolean = true
    fun errorMessage(): String? = null

    fun hideErrorMessage() {
        root?.findViewById<TextView>(getTextViewId())?.gone()
    }

    /**
     * The text is read from errorMessage() on each call. Nothing happens while root is null or
     * does not contain the view.
     */
    fun showErrorMessage() {
        root?.findViewById<TextView>(getTextViewId())?.apply {
            this.text = errorMessage()
            this.visible()
        }
    }
}
