/*
 * Shows one block of licence text in a single text view.
 */
package eu.galdarex.bgrouplibrary.activities.licenses

import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import eu.galdarex.bgrouplibrary.R

class LicensesItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Looked up on first bind and reused afterwards.
     */
    private val licensesOverview: AppCompatTextView
    by lazy { itemView.findViewById<AppCompatTextView>(R.id.licensesOverview) }

    fun bind(licensesItem: LicensesItem?) {
        // A null item keeps the previous text; a null licences string empties the view.
        licensesItem?.let {
            licensesOverview.text = it.licenses

        }
    }

}
