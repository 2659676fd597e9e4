package adapters

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import eu.galdarex.bgrouplibrary.R

/**
 * Row of a chemical management document: its title and the clickable container are looked up on
 * first use.
 */
class ViewHost(view: View) : RecyclerView.ViewHolder(view) {
    val titleHolder: Lazy<TextView> = lazy { view.findViewById<TextView>(R.id.title) }
    val containerHolder: Lazy<ViewGroup> = lazy { view.findViewById<ViewGroup>(R.id.container) }
}
