/*
 * Caches the label, value and detail text views of a summary row so binding code can fill them
 * without repeated findViewById lookups.
 */
package app.ui2


import eu.galdarex.bgrouplibrary.R
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

internal class SummaryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val labelView: TextView = itemView.findViewById(R.id.summary_label)
    val valueView: TextView = itemView.findViewById(R.id.summary_value)
    val detailView: TextView = itemView.findViewById(R.id.summary_details)
}
