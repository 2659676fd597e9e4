/*
 * A base row holder that can carry an optional Owner; the one-argument constructor leaves it null.
 */
package eu.galdarex.bgrouplibrary.adapter.generic

import android.view.View

import androidx.recyclerview.widget.RecyclerView

@Suppress("UnnecessaryAbstractClass")
abstract class GenericOwnerViewHolder(itemView: View, protected val owner: Owner?) :
    RecyclerView.ViewHolder(itemView) {

    constructor(itemView: View) : this(itemView, null)
}
