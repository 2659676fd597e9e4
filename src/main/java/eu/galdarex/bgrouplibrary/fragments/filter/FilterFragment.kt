/*
 * Base for filter panels. Subclasses supply fireSelection and onNameFilter, while callers register
 * onSelected and onCloseListener. onCreateView inflates the filter layout and binds its views. It
 * then sets the cut corner and title alignment from getFilterGravity, makes the title close the
 * panel and attaches the lazily built FilterAdapter to the list.
 */
package eu.galdarex.bgrouplibrary.fragments.filter

import app.binding.ListScreenBinding
import androidx.viewbinding.ViewBindings
import app.filter.FilterAdapter
import app.filter.FilterItem

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.fragments.UserAwareFragment
import eu.galdarex.bgrouplibrary.views.CutCornerView
import eu.galdarex.bgrouplibrary.views.TextViewFont

abstract class FilterFragment<T, U> : UserAwareFragment() {
    var onCloseListener: (() -> Unit)? = null
    var onSelected: ((T, U) -> Unit)? = null
    /**
     * Built on first access with this fragment, and then kept for the fragment's lifetime,
     * including when its view is recreated.
     */
    val filterAdapter: FilterAdapter by lazy { FilterAdapter(this) }
    /**
     * Assigned in onCreateView, so reading it before the view exists throws.
     */
    lateinit var binding: ListScreenBinding

    abstract fun fireSelection(filterItem: FilterItem?)

    /**
     * The result decides which corner is cut and how the title is aligned.
     */
    open fun getFilterGravity(): Int = GravityCompat.START

    open fun onClose() {
        onCloseListener?.invoke()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_filter, container, false)
        val rootView = view as CutCornerView
        // missingId holds the ID of the lookup currently being tried, so the exception names the
        // first view that is not found.
        var missingId = R.id.filter_content_frame
        val contentFrame = ViewBindings.findChildViewById<FrameLayout>(view, R.id.filter_content_frame)
        if (contentFrame != null) {
            missingId = R.id.listView
            val listView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.listView)
            if (listView != null) {
                missingId = R.id.separator
                val separator = ViewBindings.findChildViewById<View>(view, R.id.separator)
                if (separator != null) {
                    missingId = R.id.tvClose
                    val labelText = ViewBindings.findChildViewById<TextViewFont>(view, R.id.tvClose)
                    if (labelText != null) {
                        missingId = R.id.tvEmptyText
                        val headerText = ViewBindings.findChildViewById<TextViewFont>(view, R.id.tvEmptyText)
                        if (headerText != null) {
                            this.binding = ListScreenBinding(rootView, rootView, contentFrame, listView, separator, labelText, headerText)
                            setViewBinding(binding)
                            // END cuts the top-left corner and START the top-right. Any other
                            // gravity value leaves both corner flags unchanged.
                            when (this.getFilterGravity()) {
                                GravityCompat.END -> binding.container.topLeft = true
                                GravityCompat.START -> binding.container.topRight = true
                            }
                            val titleTextView = binding.title
                            // The title is aligned to the panel's own side: text start for START
                            // and text end for every other gravity.
                            titleTextView.setTextAlignment(if (this.getFilterGravity() == GravityCompat.START) View.TEXT_ALIGNMENT_TEXT_START else View.TEXT_ALIGNMENT_TEXT_END)
                            titleTextView.setOnClickListener { onClose() }
                            val recyclerView = binding.rootRecycler
                            recyclerView.adapter = this.filterAdapter
                            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
                            return binding.root
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    abstract fun onNameFilter(query: String?)

    companion object {
        /** The title closes the filter. */
        @JvmStatic
        fun onCloseClick(fragment: FilterFragment<*, *>, view: View) = fragment.onClose()
    }
}
