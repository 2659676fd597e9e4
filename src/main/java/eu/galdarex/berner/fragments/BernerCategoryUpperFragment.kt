/*
 * Gives the upper category list a SubCategoryAdapter built from this fragment, a new
 * ActionConsumer and the current category hierarchy.
 */
package eu.galdarex.berner.fragments

import app.ui.action.ActionConsumer
import app.ui.action.SubCategoryAdapter
import app.callbacks2.CategoryUpperAdapter
import eu.galdarex.bgrouplibrary.fragments.categories.CategoryUpperFragment

class BernerCategoryUpperFragment : CategoryUpperFragment() {

    /**
     * The !! throws if categoryHierarchy is still null when the adapter is built, so it must be
     * set before this call.
     */
    public override fun createAdapter(): CategoryUpperAdapter = SubCategoryAdapter(
        this,
        ActionConsumer(this, 0),
        categoryHierarchy!!
    )
}
