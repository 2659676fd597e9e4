/*
 * Open holder for rows with a title and a subtitle, both looked up by id once at construction and
 * inherited by subclasses.
 */
package adapter.order.detail

import android.view.View
import android.widget.TextView
import eu.galdarex.bgrouplibrary.R
import androidx.recyclerview.widget.RecyclerView.ViewHolder

open class TwoTextViewHolder(view: View) : ViewHolder(view) {

    val titleView: TextView = view.findViewById(R.id.title)
    val subtitleView: TextView = view.findViewById(R.id.subtitle)
}
