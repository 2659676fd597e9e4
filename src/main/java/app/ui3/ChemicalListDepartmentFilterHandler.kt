/*
 * Filters the chemical list by department with the chosen items and text, then clears the employee
 * filter's selection so both filters are not picked together.
 */
package app.ui3

import eu.galdarex.bgrouplibrary.activities.chemical.ChemicalListActivity
import eu.galdarex.bgrouplibrary.data.db.chemical.Filter

class ChemicalListDepartmentFilterHandler(val activity: ChemicalListActivity) : (List<String>, String?) -> Unit {
    override fun invoke(items: List<String>, text: String?) {
        activity.viewModel?.filter(Filter.Type.DEPARTMENT, items, text)
        activity.employeeFilter.clearSelection()

    }
}
