/*
 * A fragment that shows a product's images as a swipeable carousel with a matching row of tabs, a
 * discount badge and an environmental view. onAttach takes the host activity as a ProductHolder.
 * onCreateView binds the required views and assigns the lateinit fields, and creates the pager
 * adapter. onViewCreated observes the holder's product, so onProductInfoLoaded only runs once
 * those fields exist. Each product rebuilds the slide list, which has images plus icon slides of
 * up to nine icons. Both adapter and tabs are refilled from that list, and the view jumps to the
 * first slide. Clicking the view, a slide or a thumbnail opens the zoom screen for the product.
 */
package eu.galdarex.bgrouplibrary.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ViewPagerHostBinding
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.activities.ProductZoomActivity
import com.calvitro.mobile.lib.commerce.data.product.Image
import com.calvitro.mobile.lib.commerce.data.product.MediaData
import eu.galdarex.bgrouplibrary.data.product.MultiIconImage
import com.calvitro.mobile.lib.commerce.data.product.Product
import eu.galdarex.bgrouplibrary.views.EnvironmentalGroupView
import eu.galdarex.bgrouplibrary.views.ImageViewAbo
import eu.galdarex.bgrouplibrary.views.ProductTabContainer
import eu.galdarex.bgrouplibrary.views.StoererGroupView
import eu.galdarex.bgrouplibrary.views.ViewPagerFix
import listeners.ProductHolder
import modules.AppModules
import androidx.viewpager.widget.ViewPager
import app.ui2.ImageLoadCallback
import app.ui2.ProductImageSliderAdapter
import app.ui2.TabSyncPageListener
import androidx.viewbinding.ViewBindings
import java.util.Arrays

class BernerProductImageSlider : MasterFragment() {

    private var mParent: ProductHolder? = null
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var productTabContainer: ProductTabContainer
    private lateinit var stoererGroupView: StoererGroupView
    private lateinit var environmentalGroupView: EnvironmentalGroupView
    private lateinit var aboView: ImageViewAbo
    private lateinit var viewPager: ViewPagerFix
    private lateinit var adapter: ProductImageSliderAdapter
    /**
     * Set only through newInstance and called at the end of every onProductInfoLoaded.
     */
    private var imageLoaderListener: ImageLoadCallback? = null
    private val onPageChangeListener: ViewPager.OnPageChangeListener = TabSyncPageListener(this)

    /**
     * Nothing opens unless the holder and its current product are both non-null. Every call in
     * this class uses the default index, so the zoom screen starts at index 0.
     */
    private fun onImageClicked(clickedIndex: Int = 0) {
        (mParent?.product?.value as Product?)?.let {
            startActivity(Intent(activity, ProductZoomActivity::class.java)
                .putExtra("PRODUCT", it)
                .putExtra("CLICKED_PRODUCT_INDEX", clickedIndex)
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A null activity yields null, but an activity that is not a ProductHolder throws
        // ClassCastException. The product is observed per view in onViewCreated, after the
        // lateinit views are assigned.
        mParent = activity as ProductHolder?
    }

    fun onProductInfoLoaded(product: Product) {
        // Without a percentage the badge keeps its previous text, but the labels and environmental
        // view below are still updated.
        val discount = product.priceInfoResponseData?.percent
        if (discount != null) {
            stoererGroupView.setDiscount(discount.formatted)
        }
        stoererGroupView.updateLabels(product)

        environmentalGroupView.showProduct(product, false)

        val urls: MutableList<MediaData> = ArrayList()
        urls.addAll(product.images)
        val icons: MutableList<Image> = ArrayList(product.icons)
        // The energy label is appended after the regular icons, so it ends up in the last icon
        // slide.
        product.smallEnergyLabel?.let { icons.add(it) }
        // Icons are grouped nine per slide, inserted after the first image, if any
        var i = minOf(1, urls.size)
        // For example, with 3 images and 20 icons the chunks are 9, 9 and 2, inserted at 1, 2 and
        // 3. The order becomes image, three icon slides, image, image. With no images, i starts at
        // 0 and the icon slides come first.
        for (partition in icons.chunked(9)) {
            val image = MultiIconImage()
            image.iconURLs = partition.map { it.url }
            urls.add(i++, image)
        }

        // The slide list includes icon slides, so a discounted product with icons but no photos
        // still shows the badge. With no discount, or no slides at all, it is hidden.
        val hasImages = discount != null && urls.size > 0
        stoererGroupView.setDiscountVisibility(if (hasImages) View.VISIBLE else View.GONE)

        aboView.hide()
        aboView.visibility = View.GONE

        (adapter.imageUrls as ArrayList<Any>).clear()
        (adapter.imageUrls as ArrayList<Any>).addAll(urls)
        // The adapter's own list is cleared and refilled in place, which depends on imageUrls
        // being an ArrayList; the notification then redraws the pager from it.
        adapter.notifyDataSetChanged()

        val requestManager = lazy(AppModules.requestManagerRetriever).value.get(requireContext())
        val mediaData = urls.toTypedArray()
        // The tabs are rebuilt with one icon view per slide, in the same order, so tab position
        // matches pager position for the tab click listener set in onCreateView.
        productTabContainer.removeAllViews()
        if (!org.apache.commons.collections4.CollectionUtils.isEmpty(Arrays.asList(*mediaData))) {
            for (data in mediaData) {
                productTabContainer.addView(
                    productTabContainer.createIconView(requestManager, data),
                    productTabContainer.iconLayoutParams
                )
            }
        }
        // Every product update resets both the tab strip and the pager to the first slide.
        productTabContainer.setTabSelected(0, true)
        viewPager.setCurrentItem(0, true)
        imageLoaderListener?.onImageLoaded()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_product_images_carousel, container, false)
        // Each lookup updates the id reported if a required child is absent
        var missingId = R.id.abo
        val abo = ViewBindings.findChildViewById<View>(view, R.id.abo) as ImageViewAbo?
        if (abo != null) {
            missingId = R.id.environmental_group_view
            val environmentalView = ViewBindings.findChildViewById<View>(view, R.id.environmental_group_view) as EnvironmentalGroupView?
            if (environmentalView != null) {
                missingId = R.id.image_tabs_scroll
                // The scroll view and, below, the tabs container are only checked for presence and
                // are not kept.
                if ((ViewBindings.findChildViewById<View>(view, R.id.image_tabs_scroll) as HorizontalScrollView?) != null) {
                    missingId = R.id.image_tabs
                    val tabs = ViewBindings.findChildViewById<View>(view, R.id.image_tabs) as ProductTabContainer?
                    if (tabs != null) {
                        missingId = R.id.image_tabs_container
                        if ((ViewBindings.findChildViewById<View>(view, R.id.image_tabs_container) as LinearLayout?) != null) {
                            missingId = R.id.image_pager
                            val pager = ViewBindings.findChildViewById<View>(view, R.id.image_pager) as ViewPagerFix?
                            if (pager != null) {
                                missingId = R.id.stoerer_group
                                val stoererGroup = ViewBindings.findChildViewById<View>(view, R.id.stoerer_group) as StoererGroupView?
                                if (stoererGroup != null) {
                                    // This cast requires the layout root to be a ConstraintLayout;
                                    // any other root throws ClassCastException.
                                    val layout = view as ConstraintLayout
                                    val sliderBinding =
                                        ViewPagerHostBinding(layout, abo, environmentalView, tabs, pager, stoererGroup)
                                    setViewBinding(sliderBinding)
                                    productTabContainer = tabs
                                    // Clicking a tab moves the pager to the slide at the same
                                    // index.
                                    tabs.setImageClickListener { position -> sliderBinding.viewPager.setCurrentItem(position) }
                                    stoererGroupView = stoererGroup
                                    environmentalGroupView = environmentalView
                                    aboView = abo

                                    val context = requireContext()
                                    val requestManager = lazy(AppModules.requestManagerRetriever).value.get(requireContext())
                                    // A click on any slide goes through onImageClicked with its
                                    // default index.
                                    adapter = ProductImageSliderAdapter(
                                        context,
                                        requestManager,
                                        View.OnClickListener { onImageClicked() }
                                    )
                                    viewPager = pager
                                    pager.adapter = adapter
                                    viewPager.addOnPageChangeListener(onPageChangeListener)

                                    // A click on the root view opens the zoom screen the same way.
                                    layout.setOnClickListener { onImageClicked() }
                                    return layout
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message names the first required view that was not found. The lateinit fields stay
        // unassigned in that case.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        stoererGroupView.applyStyle()
        // The observer is tied to viewLifecycleOwner, so it follows this view's lifecycle and not
        // the fragment's. Each value is cast to Product, and a value that is null or of another
        // type throws.
        mParent?.product?.observe(viewLifecycleOwner) { onProductInfoLoaded(it as Product) }
    }

    companion object {
        // The Java click listener's two cases: a thumbnail or the image view opens the zoom screen
        // at the first slide, as the slider's own image click does.
        @JvmStatic
        fun onThumbnailClicked(slider: BernerProductImageSlider, view: View?) = slider.onImageClicked()
        @JvmStatic
        fun onImageViewClicked(slider: BernerProductImageSlider, view: View?) = slider.onImageClicked()
        /**
         * The callback is stored only on the instance returned here.
         */
        @JvmStatic
        fun newInstance(imageLoaderListener: ImageLoadCallback?): BernerProductImageSlider {
            val fragment = BernerProductImageSlider()
            fragment.imageLoaderListener = imageLoaderListener
            return fragment
        }
    }
}
