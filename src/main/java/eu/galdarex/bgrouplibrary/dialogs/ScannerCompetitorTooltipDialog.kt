/*
 * Shows a tooltip dialog with a two-page pager of illustrated steps, a page indicator and a close
 * button. onCreateView checks for every required view and builds a lateinit binding, which
 * onViewCreated then uses to attach the pager adapter and indicator. Each page's drawable and
 * localization keys are held in a Page value. The nested page fragment copies a Page into its
 * arguments, reads them back in onViewCreated and localizes the title and message there.
 */
package eu.galdarex.bgrouplibrary.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.binding.ProductDetailBinding
import app.binding.SimpleItemBinding
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.views.productdetail.ViewPagerIndicator
import androidx.viewbinding.ViewBindings as ViewLookup

class ScannerCompetitorTooltipDialog : DialogFragment() {

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        return super.onCreateDialog(bundle).apply {
            window?.requestFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.product_detail, container, false)
        // Bind the layout's views; the first one that is missing is reported.
        var missingId = R.id.background_view
        val backgroundView = ViewLookup.findChildViewById<View>(view, R.id.background_view)
        if (backgroundView != null) {
            missingId = R.id.background_overlay
            val backgroundOverlay = ViewLookup.findChildViewById<View>(view, R.id.background_overlay)
            if (backgroundOverlay != null) {
                missingId = R.id.close_button
                val imageView = ViewLookup.findChildViewById<ImageView>(view, R.id.close_button)
                if (imageView != null) {
                    missingId = R.id.separator
                    val separator = ViewLookup.findChildViewById<View>(view, R.id.separator)
                    if (separator != null) {
                        missingId = R.id.pager
                        val pager = ViewLookup.findChildViewById<ViewPager>(view, R.id.pager)
                        if (pager != null) {
                            missingId = R.id.pager_indicator
                            val pagerIndicator = ViewLookup.findChildViewById<ViewPagerIndicator>(view, R.id.pager_indicator)
                            if (pagerIndicator != null) {
                                // The lateinit binding is set only when all six views exist;
                                // otherwise the throw below runs first, and onViewCreated is never
                                // reached.
                                viewBinding = ProductDetailBinding(view as ConstraintLayout, backgroundView,
                                        backgroundOverlay, imageView, separator, pager, pagerIndicator)
                                return viewBinding.root
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.apply {
            imageView.setOnClickListener { dismiss() }

            // The adapter uses childFragmentManager, so page fragments belong to this dialog
            // rather than the activity. The strings in each Page are localization keys, not
            // display text.
            val adapter = TooltipPagerAdapter(childFragmentManager,
                    listOf(Page(R.drawable.add_competitor_product_step1, "scanner_tooltip_competitor_product_step_one_title", "scanner_tooltip_competitor_product_step_one_text"),
                            Page(R.drawable.add_competitor_product_step2, "scanner_tooltip_competitor_product_step_two_title", "scanner_tooltip_competitor_product_step_two_text")))
            pager.adapter = adapter
            // Called after the adapter is assigned, so the pager already has its pages when the
            // indicator is attached to it.
            pagerIndicator.setupWithViewPager(pager)
        }
    }

    /**
     * Accessing it before onCreateView completes throws UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: ProductDetailBinding

    /**
     * imageResourceId is a drawable resource; title and message are keys for
     * LocalizationManager.localize.
     */
    data class Page(val imageResourceId: Int, val title: String, val message: String)

    /**
     * Has only the default no-arg constructor, so the fragment manager can recreate it. All of its
     * page data travels in the arguments bundle.
     */
    class TooltipPageFragment : Fragment() {

        companion object {

            fun newInstance(page: Page): TooltipPageFragment {
                return TooltipPageFragment().apply {
                    // The capacity 3 matches the three entries written below.
                    arguments = Bundle(3).apply {
                        putInt("EXTRA_IMAGE_RESOURCE_ID", page.imageResourceId)
                        putString("EXTRA_TITLE", page.title)
                        putString("EXTRA_MESSAGE", page.message)
                    }
                }
            }
        }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            val view = inflater.inflate(R.layout.simple_item, container, false)
            // Bind the layout's views; the first one that is missing is reported.
            var missingId = R.id.background_overlay
            val backgroundOverlay = ViewLookup.findChildViewById<View>(view, R.id.background_overlay)
            if (backgroundOverlay != null) {
                missingId = R.id.image
                val imageView = ViewLookup.findChildViewById<ImageView>(view, R.id.image)
                if (imageView != null) {
                    missingId = R.id.body_text
                    val titleText = ViewLookup.findChildViewById<TextView>(view, R.id.body_text)
                    if (titleText != null) {
                        missingId = R.id.header_text
                        val subtitleText = ViewLookup.findChildViewById<TextView>(view, R.id.header_text)
                        if (subtitleText != null) {
                            // The body_text view is bound as titleText and the header_text view as
                            // subtitleText, which onViewCreated relies on.
                            viewBinding = SimpleItemBinding(view as ConstraintLayout, backgroundOverlay, imageView,
                                    titleText, subtitleText)
                            return viewBinding.root
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            viewBinding.apply {
                // Bundle.getInt returns 0 for a missing key, so the fallback drawable is used only
                // when there are no arguments at all.
                imageView.setImageResource(
                        arguments?.getInt("EXTRA_IMAGE_RESOURCE_ID") ?: R.drawable.add_competitor_product_step1)
                // The header view gets the localized title and the body view gets the localized
                // message; a missing key is passed to localize as an empty string.
                subtitleText.text = LocalizationManager.localize(arguments?.getString("EXTRA_TITLE").orEmpty()).toString()
                titleText.text = LocalizationManager.localize(arguments?.getString("EXTRA_MESSAGE").orEmpty()).toString()
            }
        }

        private lateinit var viewBinding: SimpleItemBinding
    }
}
