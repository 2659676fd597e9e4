/*
 * Filters the activity's departments as the search text changes, and hides the keyboard on submit.
 */
package app.callbacks

import android.widget.SearchView
import app.common.ResourceFormatter
import app.ui.common.DensityUtils
import eu.galdarex.bgrouplibrary.activities.SubsidiaryChooserActivity
import com.calvitro.mobile.lib.commerce.data.user.Department

class SubsidiaryQueryListener(
    val searchView: SearchView,
    val activity: SubsidiaryChooserActivity
) : SearchView.OnQueryTextListener {


    override fun onQueryTextChange(newText: String): Boolean {
        val q = newText
        val c = activity
        // Filtering starts with the second typed character.
        if (newText.length >= 2) {
            val mutResults = c.departments.toMutableList()
            val computed = ArrayList<Department>()
            for (next in mutResults) {
                val d = next
                // A department matches when its formatted text contains the query, ignoring case;
                // a null formatted text never matches. The matches are stored in
                // filteredDepartments and shown with the selected department kept.
                val info = ResourceFormatter.format(d)
                if (info != null && info.contains(q, true)) {
                    computed.add(d)
                }
            }
            c.filteredDepartments = computed
            c.populateItems(computed, c.selectedDepartment)
        } else {
            // Shorter text shows the full department list without touching filteredDepartments.
            val results = c.departments
            c.populateItems(results, c.selectedDepartment)
        }
        return true
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        DensityUtils.hideKeyboard(searchView)
        searchView.clearFocus()
        // Returning false lets the SearchView carry out its default submit action after focus is
        // cleared.
        return false
    }

}
