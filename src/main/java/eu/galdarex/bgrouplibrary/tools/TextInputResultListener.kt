/*
 * Receives the name dialog's result and starts the bookmark conversion with the typed text as the
 * list name.
 */
package eu.galdarex.bgrouplibrary.tools

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.calvitro.mobile.lib.commerce.data.user.User
import java.util.ArrayList

class TextInputResultListener(
    private val context: Context,
    private val owner: LifecycleOwner,
    private val view: View,
    private val user: User?,
    private val entries: ArrayList<*>,
    private val callback: LoadListener,
) : OptionListener {

    override fun onOptionSelected(option: DialogOption) {
        // Only the text input option starts a conversion; any other option id does nothing.
        if (option.id == "id.textinput") {
            // The option's label carries the entered text.
            val input = option.label
            BookmarkUtils.convertEntriesToBookmark(
                context,
                owner,
                view,
                user,
                entries,
                callback,
                input,
            )
        }
    }
}
