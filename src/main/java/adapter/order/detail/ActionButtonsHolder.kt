/*
 * Holds the action controls of an order detail row. The icon button is looked up when the holder
 * is built, while the details button and three text views are found lazily through helper
 * initializers the first time each is read. findActionButton is open so a subclass can return a
 * different button; here it finds the secondary action view.
 */
package adapter.order.detail

import adapters.ConsentActionTask
import adapters.ViewFinder
import android.view.View
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.views.localization.ImageButtonLocalizable
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

open class ActionButtonsHolder(view: View) : ViewHolder(view) {

    val detailsLazy = lazy(ConsentActionTask(14, this, view)) as Lazy<SimpleProgressButton>
    val imageButton: ImageButtonLocalizable = view.findViewById(R.id.details_icon)
    val primaryLazy = lazy(ViewFinder(view, 11)) as Lazy<TextView>
    val secondaryLazy = lazy(ViewFinder(view, 9)) as Lazy<TextView>
    val tertiaryLazy = lazy(ViewFinder(view, 10)) as Lazy<TextView>

    open fun findActionButton(view: View): SimpleProgressButton {
        return view.findViewById(R.id.details_action_secondary)
    }
}
