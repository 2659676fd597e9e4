package app.ui2


import eu.galdarex.bgrouplibrary.R
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import eu.galdarex.bgrouplibrary.views.ThumbnailView

/**
 * Holds the views of an item row.
 */
internal class ProductViewHolder
/**
 * Creates a view holder.
 *
 * @param view The view.
 */
    (view: View,
/**
 * The callback to invoke when the item is clicked.
 */
val onItemClickListener: AnswerSelectedHandler?) : RecyclerView.ViewHolder(view) {

    /**
     * The thumbnail view.
     */
    val thumbnailView: ThumbnailView =
        view.findViewById(R.id.productimage_thumbnail)

    /**
     * The title view.
     */
    val titleView: TextView = view.findViewById(R.id.title)

    /**
     * The item.
     */
    var item: AnswerItem? = null

    // A tap anywhere on the row goes through action 1, which passes the bound item's answer to
    // onItemClickListener. Nothing happens while item is null.
    init {
        view.setOnClickListener(DispatchingClickListener(this, 1))
    }
}
