/*
 * A pager row in a list, tagged "viewpager", carrying a fragment manager, a selected flag and the
 * list view model.
 */
package adapters

import androidx.fragment.app.FragmentManager
import app.ui.items.ListItem
import eu.galdarex.bgrouplibrary.viewmodels.chemical.ChemicalListViewModel

class ViewPagerTab(val fragmentManager: FragmentManager?, val selected: Boolean, viewModel: ChemicalListViewModel) : ListItem("viewpager") {
    val viewModel: ChemicalListViewModel

    init {
        this.viewModel = viewModel
    }

    /**
     * Matches only another ViewPagerTab with the same id; manager, flag and view model are
     * ignored.
     */
    override fun areItemsTheSame(listItem: ListItem): Boolean {
        if (listItem is ViewPagerTab) {
            val other = listItem
            if (this.id == other.id) {
                return true
            }
        }
        return false
    }
}
