/*
 * Closes the chemical list activity's drawer each time it is invoked.
 */
package app.ui3

import eu.galdarex.bgrouplibrary.activities.chemical.ChemicalListActivity

class ChemicalListRefreshAction(val activity: ChemicalListActivity, val id: Int) : () -> Unit {
    override fun invoke() {
        activity.closeDrawer()
    }
}
