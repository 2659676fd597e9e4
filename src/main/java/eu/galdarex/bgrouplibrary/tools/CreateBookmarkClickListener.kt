/*
 * Dialog button listener that reruns BookmarkUtils.convertEntriesToBookmark with the stored
 * context, owner, view, user, entries, callback and name; BookmarkConvertHandler installs it as
 * the retry after a failed conversion.
 */
package eu.galdarex.bgrouplibrary.tools

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.calvitro.mobile.lib.commerce.data.user.User
import java.util.ArrayList

class CreateBookmarkClickListener(
    private val context: Context,
    private val owner: LifecycleOwner,
    private val view: View,
    private val user: User?,
    private val entries: ArrayList<*>,
    private val callback: LoadListener,
    private val name: String,
) : DialogInterface.OnClickListener {

    /**
     * Which button was pressed is ignored.
     */
    override fun onClick(di: DialogInterface, i: Int) {
        BookmarkUtils.convertEntriesToBookmark(
            context,
            owner,
            view,
            user,
            entries,
            callback,
            name,
        )
    }
}
