/*
 * Builds a fresh object on each invoke. Index 0 yields a list adapter hosted by the activity, and
 * any other index yields a view model built on its application.
 */
package licenses

import eu.galdarex.bgrouplibrary.activities.licenses.LicensesActivity
import legal.LicensesViewModel

class LicensesLazyFactory(private val activityReference: LicensesActivity, private val index: Int): Function0<Any> {
	override fun invoke(): Any = when (index) {
		0 -> LicensesListAdapter(activityReference)
        else -> LicensesViewModel(activityReference.application)
	}
}
