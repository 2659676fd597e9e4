package app.callbacks2

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Common holder of the category list rows, so CategoryUpperAdapter binds header and leaf rows through
 * one path.
 */
open class CategoryUpperViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
