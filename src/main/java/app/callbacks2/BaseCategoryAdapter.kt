package app.callbacks2

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.tiles.AdapterCallbacks
import app.tiles.GlideBaseAdapter

/**
 * Base of the category tile lists: a subclass creates its tile holder and binds a category into
 * it.
 */
abstract class BaseCategoryAdapter(fragment: Fragment, action: AdapterCallbacks) : GlideBaseAdapter(fragment, action) {

    abstract fun createViewHolder(parent: ViewGroup): CategoryViewHolder

    abstract fun bindCategoryView(holder: CategoryViewHolder, position: Int)
}
