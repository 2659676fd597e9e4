/*
 * Customer menu screen that finds its background image in the view the base fragment builds and
 * keeps it in a field. It then applies the same drawable at creation and again after each login or
 * logout.
 */
package eu.galdarex.berner.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import eu.galdarex.berner.R
import eu.galdarex.bgrouplibrary.fragments.myshop.CustomerMenuFragment

class BernerCustomerMenuFragment : CustomerMenuFragment() {

    /**
     * Null when the base returns no view or the layout has no view with id background; in that
     * case the background helper is called with null.
     */
    private var backgroundImageView: AppCompatImageView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        super.onCreateView(inflater, container, savedInstanceState).also {
            // The safe call keeps the field null if the base fragment returned no view.
            backgroundImageView = it?.findViewById(R.id.background)
            switchToSpecialLoginBackgroundOrRegularBackground(
                R.drawable.berner_customer_menu_fragment_background,
                backgroundImageView
            )
        }

    override fun onLogin() {
        super.onLogin()
        switchToSpecialLoginBackgroundOrRegularBackground(
            R.drawable.berner_customer_menu_fragment_background,
            backgroundImageView
        )
    }

    override fun onLogout() {
        super.onLogout()
        switchToSpecialLoginBackgroundOrRegularBackground(
            R.drawable.berner_customer_menu_fragment_background,
            backgroundImageView
        )
    }
}
