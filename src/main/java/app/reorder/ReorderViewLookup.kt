/*
 * Looks up a view of the reorder fragment on demand: type 0 gives the search field, any other type
 * gives the back button, and the result is null while the fragment has no view.
 */
package app.reorder

import android.view.View
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.fragments.reorder.ReorderProductsFragment
import eu.galdarex.bgrouplibrary.views.localization.EditTextLocalizable

class ReorderViewLookup(private val fragment: ReorderProductsFragment, val type: Int): () -> Any? {
    override fun invoke(): Any? {
        return if(type == 0){
            fragment.view?.findViewById<EditTextLocalizable>(R.id.etSearchReorderList)
        } else {
            fragment.view?.findViewById<View>(R.id.ibBackButtonReorder)
        }
    }
}
