package app.filter

import android.view.KeyEvent
import android.widget.TextView
import app.ui.common.DensityUtils
import eu.galdarex.bgrouplibrary.fragments.filter.FilterFragment

/**
 * The search key of the filter's name field (imeAction, e.g. 3 = EditorInfo.IME_ACTION_SEARCH):
 * hides the keyboard and filters by the field's text. Other actions are left to the field.
 */
class SearchEditorActionListener(
    private val imeAction: Int,
    private val fragment: FilterFragment<*, *>,
    private val holder: SearchViewHolder
) : TextView.OnEditorActionListener {

    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != imeAction) return false
        DensityUtils.hideKeyboard(holder.searchField)
        fragment.onNameFilter(holder.searchField.text?.toString())
        return true
    }
}
