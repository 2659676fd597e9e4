/*
 * Filters the chemical list by employee with the chosen items and text, then clears the department
 * filter's selection, mirroring the department handler.
 */
package app.ui3

import eu.galdarex.bgrouplibrary.activities.chemical.ChemicalListActivity
import eu.galdarex.bgrouplibrary.data.db.chemical.Filter

class ChemicalListEmployeeFilterHandler(val activity: ChemicalListActivity) : (List<String>, String?) -> Unit {
    override fun invoke(items: List<String>, text: String?) {
        activity.viewModel?.filter(Filter.Type.EMPLOYEE, items, text)
        activity.departmentFilter.clearSelection()

    }
}
