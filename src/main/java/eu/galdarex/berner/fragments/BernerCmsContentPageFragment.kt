/*
 * CMS content page that applies its background drawable to the inherited binding's background view
 * right after the base view is built and again after each login or logout.
 */
package eu.galdarex.berner.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import eu.galdarex.berner.R
import eu.galdarex.bgrouplibrary.fragments.CmsContentPageFragment

class BernerCmsContentPageFragment : CmsContentPageFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        super.onCreateView(inflater, container, savedInstanceState).also {
            // Inside also, the base view is returned unchanged; bind must already be usable at
            // this point, after super has returned.
            switchToSpecialLoginBackgroundOrRegularBackground(
                R.drawable.berner_cmc_content_page_fragment_background,
                bind.background
            )
        }

    override fun onLogin() {
        super.onLogin()
        switchToSpecialLoginBackgroundOrRegularBackground(
            R.drawable.berner_cmc_content_page_fragment_background,
            bind.background
        )
    }

    override fun onLogout() {
        super.onLogout()
        switchToSpecialLoginBackgroundOrRegularBackground(
            R.drawable.berner_cmc_content_page_fragment_background,
            bind.background
        )
    }
}
