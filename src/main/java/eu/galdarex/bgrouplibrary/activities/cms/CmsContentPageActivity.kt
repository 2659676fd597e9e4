/*
 * Shows one CMS page inside a toolbar screen by placing a CmsContentPageFragment in its container.
 * The companion builds the launching Intent, and the toolbar title comes from a lazily computed
 * value.
 */
package eu.galdarex.bgrouplibrary.activities.cms

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.viewutils.CartViewUtils
import android.view.Menu
import app.callbacks.BaseToolbarActivity
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.fragments.CmsContentPageFragment
import app.callbacks3.SwitchedSupplier

class CmsContentPageActivity : BaseToolbarActivity() {
    companion object {
        private const val DEFAULT_INDEX = 0

        /**
         * Opens the CMS page pageId under the title pageTitle.
         */
        fun newInstance(context: Context, pageId: String?, pageTitle: String?): Intent =
            CartViewUtils.createCmsPageIntent(context, pageId, pageTitle)
    }

    private val title = lazy(SwitchedSupplier(this, 7))

    /**
     * A null or non-String title value leaves the toolbar title empty instead of failing.
     */
    override fun getToolbarTitle() = title.value as String? ?: ""

    override fun getContainerId() = R.id.cms_page_container

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is set before super.onCreate, so the views exist when the base class's
        // onCreate runs.
        setContentView(R.layout.activity_cms_screen)
        super.onCreate(savedInstanceState)

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayUseLogoEnabled(false)
        supportActionBar!!.setLogo(DEFAULT_INDEX)

        supportFragmentManager
            .beginTransaction()
            .replace(R.id.cms_content_fragment_container, CmsContentPageFragment())
            .commit()
    }

    /**
     * Returning true lets the options menu be shown, but this activity adds no items to it.
     */
    override fun onCreateOptionsMenu(menu: Menu?) = true
}
