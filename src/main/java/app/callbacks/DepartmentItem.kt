/*
 * List item keyed by the department's uid. Its isSameItem matches only another DepartmentItem with
 * an equal department, and the subsidiary and activity fields play no part in the comparison.
 */
package app.callbacks

import app.ui.items.ListItem
import eu.galdarex.bgrouplibrary.activities.SubsidiaryChooserActivity
import com.calvitro.mobile.lib.commerce.data.user.Department

class DepartmentItem(
    val department: Department,
    val subsidiary: Department?,
    val activity: SubsidiaryChooserActivity?
) : ListItem(department.uid) {

    override fun isSameItem(other: ListItem): Boolean {
        if (other is DepartmentItem) {
            val b = other as DepartmentItem
            return if (this.department == b.department) {
                true
            } else false
        }
        return false
    }
}
