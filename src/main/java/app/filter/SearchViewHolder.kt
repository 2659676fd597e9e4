/*
 * Holds the search row of the filter list and attaches its text, editor-action and clear-button
 * listeners once, when the holder is created; each listener gets this holder.
 */
package app.filter

import android.view.View
import android.widget.EditText
import app.gift.FilterTextWatcher
import app.ui2.DispatchingClickListener
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.fragments.filter.FilterFragment
import androidx.recyclerview.widget.RecyclerView

class SearchViewHolder(
    fragment: FilterFragment<*, *>,
    itemView: View,
) : RecyclerView.ViewHolder(itemView) {
    val searchField: EditText = itemView.findViewById(R.id.searchField)
    @JvmField val clearButton: View = itemView.findViewById(R.id.clear_button)

    init {
        searchField.addTextChangedListener(FilterTextWatcher(fragment, this))
        searchField.setOnEditorActionListener(SearchEditorActionListener(3, fragment, this))
        clearButton.setOnClickListener(DispatchingClickListener(this, 29))
    }
}
