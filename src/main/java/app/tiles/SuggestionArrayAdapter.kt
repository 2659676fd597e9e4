/*
 * Lists search suggestions, each row showing a thumbnail and a title loaded through a Glide
 * RequestManager. Either constructor gets that RequestManager once, from the context of the
 * fragment or activity that hosts it. Filtering goes to a SearchResultsFilter, which receives this
 * adapter.
 */
package app.tiles


import eu.galdarex.bgrouplibrary.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.ListAdapter
import app.ui2.SearchResultsFilter
import com.bumptech.glide.RequestManager
import eu.galdarex.bgrouplibrary.fragments.QuickArticleAddFragment
import app.callbacks.BaseToolbarActivity
import modules.AppModules

class SuggestionArrayAdapter : ArrayAdapter<SuggestionItem>, ListAdapter {

    /**
     * This list is separate from the ArrayAdapter's own storage, which getView reads through
     * getItem.
     */
    @JvmField val items = ArrayList<SuggestionItem>()

    val requestManager: RequestManager

    constructor(fragment: QuickArticleAddFragment) : super(fragment.requireContext(), 0) {
        val retriever = lazy(AppModules.requestManagerRetriever)
        val context = fragment.requireContext()
        requestManager = retriever.value.get(context)
    }

    constructor(activity: BaseToolbarActivity) : super(activity, 0) {
        val retriever = lazy(AppModules.requestManagerRetriever)
        requestManager = retriever.value.get(activity)
    }

    override fun getFilter(): Filter {
        return SearchResultsFilter(this, 1)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val container = convertView
                ?: LayoutInflater.from(parent.context).inflate(R.layout.quick_add_suggestion_item, parent, false).also {
                    it.tag = ThumbnailLabelHolder(it)
                }
        val item = getItem(position)
        val holder = container.tag as ThumbnailLabelHolder?

        if (item != null && holder != null) {
            val suggestion = item.suggestion
            holder.thumbnailView.loadUrl(requestManager, suggestion.url)
            holder.labelText.text = suggestion.title
        }

        return container
    }
}
