package app.callbacks2

import android.view.View
import app.tiles.ItemViewHolder

/** Holder of one category tile in a BaseCategoryAdapter list. */
open class CategoryViewHolder(itemView: View) : ItemViewHolder(itemView)
