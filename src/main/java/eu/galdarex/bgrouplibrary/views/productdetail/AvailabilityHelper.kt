/*
 * Lets an implementer show a named fragment and present a repository error.
 */
package eu.galdarex.bgrouplibrary.views.productdetail

import androidx.fragment.app.Fragment
import eu.galdarex.bgrouplibrary.repository.Repository

interface AvailabilityHelper {
    fun showFragment(fragment: Fragment, simpleClassName: String)

    fun errorDialog(repoError: Repository.Error)
}
