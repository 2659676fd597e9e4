/*
 * Shows the product results for a search query and offers a search action limited to the category
 * on screen. onCreate sets up the action bar. Only when the launching intent carries a
 * SEARCH_PRODUCT_QUERY extra does it put a BernerCategoryProductsFragment into contentFragment,
 * using the intent's extras as the fragment's arguments, and record its tag. The search menu item
 * then reads the category hierarchy from the current fragment and opens SearchActivity with that
 * category's name and id.
 */
package eu.galdarex.bgrouplibrary.activities.category

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import eu.galdarex.bgrouplibrary.extensions.bgroup.getDisplayName
import android.view.MenuItem
import androidx.core.content.ContextCompat
import eu.galdarex.bgrouplibrary.activities.BaseActivity as BaseFragmentActivity
import eu.galdarex.berner.fragments.categories.BernerCategoryProductsFragment
import eu.galdarex.bgrouplibrary.activities.SearchActivity
import eu.galdarex.bgrouplibrary.fragments.categories.CategoryProductsFragment
import eu.galdarex.bgrouplibrary.R

class CategoryProductResultActivity : BaseFragmentActivity() {

    override fun getContainerId(): Int = R.id.contentFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.a_simple_fragement)

        setupActionBar().apply {
            setDisplayShowHomeEnabled(true)
            setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this@CategoryProductResultActivity, R.color.primary_color)))
            setDisplayHomeAsUpEnabled(true)
        }

        val extras = intent
        // Without this extra no fragment is added here and currentFragmentTag is not set.
        if (extras.hasExtra("SEARCH_PRODUCT_QUERY")) {
            val fragmentManager = supportFragmentManager
            fragmentManager.beginTransaction().run {
                replace(
                    R.id.contentFragment,
                    BernerCategoryProductsFragment::class.java,
                    extras.extras,
                    "categoryProductsFragment"
                )
                commit()
            }
            // Uses the same tag string as the replace call above.
            currentFragmentTag = "categoryProductsFragment"
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.actionSearch -> {
                val currentFragment = currentFragment
                // Any other fragment type, or none, falls through to the default handling below.
                if (currentFragment is CategoryProductsFragment) {
                    // The display name goes under two keys. categoryHierarchy must be non-null by
                    // the time the id is read, or the !! throws.
                    startActivity(
                        Intent(this, SearchActivity::class.java).putExtra(
                            "SEARCH_INSIDE_CATEGORY_NAME", currentFragment.categoryHierarchy.getDisplayName()
                        ).putExtra("CATEGORY_NAME", currentFragment.categoryHierarchy.getDisplayName())
                            .putExtra("CATEGORY_ID", currentFragment.categoryHierarchy!!.id)
                    )
                    overridePendingTransition(R.anim.abc_fade_in, R.anim.slide_out_up)
                    return true
                }
                super.onOptionsItemSelected(item)
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
