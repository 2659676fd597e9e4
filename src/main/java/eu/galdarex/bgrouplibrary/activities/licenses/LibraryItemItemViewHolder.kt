/*
 * Fills one list row with a library's name and licence plus localized labels.
 */
package eu.galdarex.bgrouplibrary.activities.licenses

import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.extensions.kotlin.append
import eu.galdarex.bgrouplibrary.tools.LocalizationManager

class LibraryItemItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Each view is looked up on first access and then cached, so findViewById runs once per
     * holder.
     */
    private val componentName: AppCompatTextView
            by lazy { itemView.findViewById<AppCompatTextView>(R.id.componentName) }

    private val licenseName: AppCompatTextView
            by lazy { itemView.findViewById<AppCompatTextView>(R.id.licenseName) }

    private val componentLabel: AppCompatTextView
            by lazy { itemView.findViewById<AppCompatTextView>(R.id.componentLabel) }

    private val licenseLabel: AppCompatTextView
            by lazy { itemView.findViewById<AppCompatTextView>(R.id.licenseLabel) }

    /**
     * A null item leaves the row untouched, so a recycled holder keeps its earlier text.
     */
    fun bind(libraryItem: LibraryItem?) {
        libraryItem?.let {
            // A null library sets both texts to null, which leaves them empty.
            componentName.text = it.library?.libraryName
            licenseName.text = it.library?.license

            // Labels are localized again on every bind, and the append extension joins a colon
            // onto each localized string.
            licenseLabel.text = LocalizationManager.localizeWithArgs("legal_information_licence").toString().append(":")
            componentLabel.text = LocalizationManager.localizeWithArgs("legal_information_component").toString().append(":")
        }
    }

}
