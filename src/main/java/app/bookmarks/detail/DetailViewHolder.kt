/*
 * Row holder that looks up its title and subtitle text views once, when it is created.
 */
package app.bookmarks.detail

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView.ViewHolder

import eu.galdarex.bgrouplibrary.R

class DetailViewHolder(view: View) : ViewHolder(view) {

    val titleView: TextView = view.findViewById(R.id.title)
    val subtitleView: TextView = view.findViewById(R.id.subtitle)

}
