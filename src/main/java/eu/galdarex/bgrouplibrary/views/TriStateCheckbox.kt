/*
 * Shows a three-state check icon on an image button. The constructor loads one drawable per
 * CheckState and clears the button's background. Each click runs toggleState, which moves state
 * on, redraws through updateImage and then notifies onCheckedChangeListener.
 */
package eu.galdarex.bgrouplibrary.views

import app.gift.CheckState
import app.gift.CheckedChangeListener
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import eu.galdarex.bgrouplibrary.R

class TriStateCheckbox : AppCompatImageButton {
    /**
     * Loaded once in the constructor. Each may be null, and a null one makes updateImage clear the
     * image for that state.
     */
    private val uncheckedDrawable: Drawable?
    private val checkedDrawable: Drawable?
    private val indeterminateDrawable: Drawable?

    var state: CheckState = CheckState.UNCHECKED
        /**
         * Starts as UNCHECKED; a click changes it, and callers may set it (then call updateImage).
         */
        set

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        uncheckedDrawable = ContextCompat.getDrawable(context, R.drawable.ic_check_circle_unchecked_24dp)
        checkedDrawable = ContextCompat.getDrawable(context, R.drawable.ic_check_circle_checked_24dp)
        indeterminateDrawable = ContextCompat.getDrawable(context, R.drawable.ic_check_circle_indeterminate_24dp)

        background = null

        updateImage()

        setOnClickListener {
            toggleState()
        }
    }

    /**
     * A click never produces INDETERMINATE. It swaps UNCHECKED and CHECKED and sends INDETERMINATE
     * to CHECKED, so the third state is reached only by setting state.
     */
    private fun toggleState() {
        state = when (state) {
            CheckState.UNCHECKED -> CheckState.CHECKED
            CheckState.CHECKED -> CheckState.UNCHECKED
            CheckState.INDETERMINATE -> CheckState.CHECKED
        }

        updateImage()

        // Runs after the image is redrawn and receives the new state. Setting state directly
        // notifies nobody.
        onCheckedChangeListener?.onCheckedChange(state)
    }

    fun updateImage() {
        val drawable = when (state) {
            CheckState.UNCHECKED -> uncheckedDrawable
            CheckState.CHECKED -> checkedDrawable
            CheckState.INDETERMINATE -> indeterminateDrawable
        }

        setImageDrawable(drawable)
    }

    var onCheckedChangeListener: CheckedChangeListener? = null
}
