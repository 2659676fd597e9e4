package app.ui.util

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * Window-inset listener of the scrolling lists (kind 23, set by AppUtils.disableClipAndApplyInsets):
 * the system bars' bottom inset becomes the view's bottom padding, so the list scrolls under it.
 */
class AddressViewHolder(val kind: Int) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottom)
        return insets
    }
}
