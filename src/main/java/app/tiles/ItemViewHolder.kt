package app.tiles

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Common base of the app's list row holders: a RecyclerView holder for the given row view. The
 * rows keep their own views and bind them themselves.
 */
open class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view)
