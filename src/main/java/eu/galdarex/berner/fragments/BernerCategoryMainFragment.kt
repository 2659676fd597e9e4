/*
 * Category main screen that builds a CategoryAdapter wired to the inherited item click listener
 * and applies its background drawable to the inherited background view when the view is created
 * and after each login or logout. Each hook calls the base version first.
 */
package eu.galdarex.berner.fragments

import android.os.Bundle
import android.view.View
import app.ui.action.CategoryAdapter
import eu.galdarex.berner.R
import eu.galdarex.bgrouplibrary.fragments.categories.CategoryMainFragment

class BernerCategoryMainFragment : CategoryMainFragment() {

    /**
     * The adapter gets this fragment and the inherited listener as they are.
     */
    override fun createAdapter(): CategoryAdapter = CategoryAdapter(this, mItemClickListener)

    override fun onLogin() {
        super.onLogin()
        switchToSpecialLoginBackgroundOrRegularBackground(
            R.drawable.berner_category_main_fragment_background,
            backgroundImageView
        )
    }

    override fun onLogout() {
        super.onLogout()
        switchToSpecialLoginBackgroundOrRegularBackground(
            R.drawable.berner_category_main_fragment_background,
            backgroundImageView
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        switchToSpecialLoginBackgroundOrRegularBackground(
            R.drawable.berner_category_main_fragment_background,
            backgroundImageView
        )
    }
}
