/*
 * A dialog that shows a two-page swipeable tooltip above an on-screen scanner button and a finger
 * image. onCreateView finds every required child view, builds the ScannerBinding from them and
 * throws if any view is absent. onViewCreated then attaches the page adapter, the indicator and
 * this dialog as page listener, and sets the button's starting state. Swiping moves the finger
 * image relative to the offset captured in fingerTranslationX, and selecting a page sets the
 * button amount to 1 or 2. The binding exists from onCreateView until onDestroy, and every
 * callback goes through binding?.let.
 */
package eu.galdarex.bgrouplibrary.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.binding.ScannerBinding
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.tools.LocalizationManager
import eu.galdarex.bgrouplibrary.views.AdvancedScannerButton
import eu.galdarex.bgrouplibrary.views.productdetail.ViewPagerIndicator
import app.ui.common.DensityUtils
import app.ui.util.BaseDecoder

class ScannerMultipleAmountTooltipDialog : DialogFragment(), ViewPager.OnPageChangeListener {

    private var binding: ScannerBinding? = null
    /**
     * Starting horizontal translation of the finger image, read once in onViewCreated;
     * onPageScrolled always adds to this value and never to the current translation, so the
     * offsets never add up across scroll events.
     */
    private var fingerTranslationX: Float = 0f

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The no-title feature has to be requested here, before the fragment's view becomes the
        // dialog content, because a window does not accept feature requests after its content is
        // set.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_scanner_multiple_amount_tooltip, container, false)
        // Each lookup updates the id reported if a required child is absent
        var missingId = R.id.backgroundImage
        val headerView = BaseDecoder.findDescendantView(view, R.id.backgroundImage)
        if (headerView != null) {
            missingId = R.id.backgroundText
            val dividerView = BaseDecoder.findDescendantView(view, R.id.backgroundText)
            if (dividerView != null) {
                missingId = R.id.fakeButton
                val scannerButton = BaseDecoder.findDescendantView(view, R.id.fakeButton) as AdvancedScannerButton?
                if (scannerButton != null) {
                    missingId = R.id.ivClose
                    val imageView = BaseDecoder.findDescendantView(view, R.id.ivClose) as ImageView?
                    if (imageView != null) {
                        missingId = R.id.ivFinger
                        val thumbnailView = BaseDecoder.findDescendantView(view, R.id.ivFinger) as ImageView?
                        if (thumbnailView != null) {
                            missingId = R.id.scannerButton
                            // This view is only checked for presence and is not passed to the
                            // binding.
                            if ((BaseDecoder.findDescendantView(view, R.id.scannerButton) as FrameLayout?) != null) {
                                missingId = R.id.shadow
                                val overlayView = BaseDecoder.findDescendantView(view, R.id.shadow)
                                if (overlayView != null) {
                                    missingId = R.id.viewPager
                                    val pager = BaseDecoder.findDescendantView(view, R.id.viewPager) as ViewPager?
                                    if (pager != null) {
                                        missingId = R.id.viewPagerIndicator
                                        val pagerIndicator =
                                            BaseDecoder.findDescendantView(view, R.id.viewPagerIndicator) as ViewPagerIndicator?
                                        if (pagerIndicator != null) {
                                            // This cast requires the layout root to be a
                                            // ConstraintLayout; any other root throws
                                            // ClassCastException here.
                                            val layout = view as ConstraintLayout
                                            binding = ScannerBinding(
                                                layout,
                                                headerView,
                                                dividerView,
                                                scannerButton,
                                                imageView,
                                                thumbnailView,
                                                overlayView,
                                                pager,
                                                pagerIndicator
                                            )
                                            return layout
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the last ID set before the chain stopped. For example, if ivClose is
        // found but ivFinger is not, the message names ivFinger. Because of the throw, binding
        // stays null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If onCreateView did not produce a binding, none of the pager or button setup runs.
        binding?.let { binding ->
            binding.imageView.setOnClickListener { dismiss() }

            // Each Page carries the title and message strings for one step, in display order: step
            // one, then step two.
            val pagerAdapter = MultipleAmountPagerAdapter(childFragmentManager, listOf(
                Page(
                    "scanner_tooltip_multiple_amounts_step_one_title",
                    "scanner_tooltip_multiple_amounts_step_one_text"
                ),
                Page(
                    "scanner_tooltip_multiple_amounts_step_two_title",
                    "scanner_tooltip_multiple_amounts_step_two_text"
                )
            ))

            binding.pager.adapter = pagerAdapter
            binding.pagerIndicator.setupWithViewPager(binding.pager)
            // From here on, page scrolls and selections call back into this dialog to move the
            // finger image and update the button.
            binding.pager.addOnPageChangeListener(this)

            // These are the same values that onPageSelected sets for page 0 (amount 1, state 4).
            // The difference is refreshViews(false) here against refreshViews(true) on page
            // selection.
            binding.scannerButton.apply {
                highlighted = true
                setLoading(false)
                pressed = true
                amount = 1
                state = 4
                refreshViews(false)
            }

            // The value 12f is first converted with DensityUtils.toPixels for this context and
            // then given to setTextSize.
            binding.scannerButton.setTextSize(DensityUtils.toPixels(context, 12f))

            // This is read after the views are bound and before any scroll callback has changed
            // the translation, so it holds the layout's own offset.
            fingerTranslationX = binding.thumbnailView.translationX
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Once this is cleared, any page callback that still arrives finds a null binding and does
        // nothing.
        binding = null
    }

    /**
     * A page that reads its "title" and "message" arguments, localizes each one and shows them in
     * its title and message text views.
     */
    class TooltipPageFragment : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            return inflater.inflate(R.layout.scanner_multiple_amount_tooltip_page, container, false)
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)

            // A missing argument or missing arguments bundle becomes an empty string before it is
            // localized.
            view.findViewById<TextView>(R.id.title).text =
                LocalizationManager.localize(arguments?.getString("title").orEmpty()).toString()
            view.findViewById<TextView>(R.id.message).text =
                LocalizationManager.localize(arguments?.getString("message").orEmpty()).toString()
        }
    }

    /**
     * The finger moves by up to 30% of the header view's width. With width 1000 and baseline 0,
     * swiping from page 0 at offset 0.5 gives 150. Reaching position 1 pins it at 300 whatever the
     * offset.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        binding?.let { binding ->
            val headerView = binding.headerView
            val thumbnailView = binding.thumbnailView

            if (position == 1) {
                thumbnailView.translationX = fingerTranslationX + headerView.width * 0.3f
            } else {
                thumbnailView.translationX = fingerTranslationX + headerView.width * 0.3f * positionOffset
            }
        }
    }

    /**
     * Page 1 sets amount 2 and any other page sets amount 1, with the same fixed flags as the
     * initial setup, refreshed with true.
     */
    override fun onPageSelected(position: Int) {
        binding?.let { binding ->
            binding.scannerButton.apply {
                val show = position == 1
                highlighted = true
                setLoading(false)
                pressed = true
                amount = if (show) 2 else 1
                state = 4
                refreshViews(true)
            }
        }
    }

    /**
     * Required by ViewPager.OnPageChangeListener; the scroll state is not used.
     */
    override fun onPageScrollStateChanged(state: Int) {
    }

    /**
     * One tooltip step: the title and message strings handed to a page.
     */
    data class Page(
        val title: String,
        val message: String
    )
}
