package eu.galdarex.bgrouplibrary.fragments

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import eu.galdarex.bgrouplibrary.databinding.FragmentProductZoomBinding
import app.gift.DeferredActionTask
import app.ui.util.BaseDecoder
import app.ui2.ProductImagePagerAdapter
import app.ui2.TabSyncPageListener
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.activities.BaseActivity
import eu.galdarex.bgrouplibrary.activities.ProductZoomActivity
import com.calvitro.mobile.lib.commerce.data.product.Image
import com.calvitro.mobile.lib.commerce.data.product.Product
import eu.galdarex.bgrouplibrary.views.ProductTabContainer
import eu.galdarex.bgrouplibrary.views.ViewPagerFix
import modules.AppModules
import app.common.DispatchRunnable
import app.common.ResourceFormatter
import java.util.Timer

/**
 * Displays a full screen gallery of a product's images. Users can switch between images
 * by selecting the corresponding image tab or by swiping sideways.
 */
class ProductZoomFragment : MasterFragment() {

  companion object {
    /** A selected image tab shows that image in the pager (as the tab container's click listener does). */
    @JvmStatic
    fun onTabSelected(fragment: ProductZoomFragment, position: Int) {
      fragment.viewPager.currentItem = position
    }

    /** Shows the images the zoom screen delivers: the product's, or the given items, from index. */
    @JvmStatic
    fun onSelectionChanged(fragment: ProductZoomFragment, holder: app.callbacks.ProductHolder?) {
      if (holder != null) {
        val product = holder.product
        if (product != null) {
          fragment.loadImages(product, holder.position)
        } else if (holder.items != null) {
          @Suppress("UNCHECKED_CAST")
          fragment.loadImages(holder.items as List<Image>, holder.position)
        }
      }
    }


    /**
     * Delay in milliseconds before the deferred task runs: 2000 ms, so it fires two seconds after
     * the view is created.
     */
    private const val DELAY = 2000L
  }

  lateinit var parentScrollView: LinearLayout
  @JvmField var actionBar: androidx.appcompat.app.ActionBar? = null
  lateinit var productTabContainer: ProductTabContainer
  private lateinit var viewPager: ViewPagerFix
  private lateinit var adapter: ProductImagePagerAdapter

  /**
   * One timer per view, made in onCreateView. It is cancelled in onDestroyView, and a cancelled
   * java.util.Timer throws IllegalStateException on any later schedule call.
   */
  private lateinit var timer: Timer
  private val onPageChangeListener = TabSyncPageListener(this)
  /**
   * Posted to the UI thread by toggleFullscreenState.
   */
  private val runnable: Runnable = DispatchRunnable(this, 10)

  /**
   * Populates the tab selector and the view pager for the available
   * product images and selects the image at selectedIndex.
   */
  private fun loadImages(product: Product?, selectedIndex: Int) {
    // With a null product or no images, the gallery stays empty; an energy label is never shown on
    // its own.
    if (product != null && ResourceFormatter.hasItems(product.images)) {
      // Copies the image list so that appending the energy label leaves product.images unchanged.
      val items = ArrayList(product.images)

      // The energy label goes last, so with three images it becomes page and tab index 3.
      product.largeEnergyLabel?.let { items.add(it) }

      adapter.items.clear()
      adapter.items.addAll(items)
      adapter.notifyDataSetChanged()

      val glide = lazy(AppModules.requestManagerRetriever).value
      val requestManager = glide.get(requireContext())
      // Tabs get the same list in the same order as the pager, so a tab index always equals its
      // page index.
      productTabContainer.setImages(requestManager, *items.toTypedArray())

      // Selection is applied only after both pager and tabs hold the items, so selectedIndex
      // refers to the same image in each.
      productTabContainer.setTabSelected(selectedIndex, true)
      viewPager.currentItem = selectedIndex
    }
  }

  /**
   * Used when the holder carries no product. No energy label is added, and an empty list changes
   * nothing.
   */
  private fun loadImages(items: List<Image>, selectedIndex: Int) {
    if (items.isNotEmpty()) {
      adapter.items.clear()
      adapter.items.addAll(items)
      adapter.notifyDataSetChanged()

      val glide = lazy(AppModules.requestManagerRetriever).value
      val requestManager = glide.get(requireContext())
      productTabContainer.setImages(requestManager, *items.toTypedArray())

      productTabContainer.setTabSelected(selectedIndex, true)
      viewPager.currentItem = selectedIndex
    }
  }

  /**
   * Toggles fullscreen mode when an image is tapped.
   */
  private fun onImageTouched(view: View, x: Float, y: Float) {
    toggleFullscreenState()
  }

  /**
   * Schedules the deferred task on the timer.
   */
  private fun startTimer() {
    val action = DeferredActionTask(this, 2)
    timer.schedule(action, DELAY)
  }

  /**
   * Enables or disables fullscreen mode.
   */
  fun toggleFullscreenState() {
    // Null when the fragment is detached, and then the toggle is skipped. runOnUiThread runs at
    // once on the UI thread and posts otherwise.
    val activity = activity
    activity?.runOnUiThread(runnable)
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val view = inflater.inflate(R.layout.fragment_product_zoom, container, false)
    // Prefix for the exception message naming the first missing view.
    val token = "Missing required view with ID: "

    // Each view is checked in turn, and the first missing one throws. The scroll view is only
    // checked for presence, never stored.
    val childView = BaseDecoder.findDescendantView(view, R.id.fragment_product_zoom_horizontal_scroll_view) as HorizontalScrollView?
    if (childView != null) {
      val productTabContainer = BaseDecoder.findDescendantView(view, R.id.fragment_zoom_image_container) as ProductTabContainer?
      if (productTabContainer != null) {
        val parentScrollView = BaseDecoder.findDescendantView(view, R.id.fragment_zoom_parent_scroll_view) as LinearLayout?
        if (parentScrollView != null) {
          val viewPager = BaseDecoder.findDescendantView(view, R.id.fragment_zoom_view_pager) as ViewPagerFix?
          if (viewPager != null) {
            // The binding and fields are set only once all four views exist.
            setViewBinding(FragmentProductZoomBinding.bind(view))
            this.parentScrollView = parentScrollView
            this.viewPager = viewPager
            this.productTabContainer = productTabContainer

            // Selecting an image tab shows that image in the pager
            productTabContainer.setImageClickListener { index ->
              viewPager.currentItem = index
            }

            val baseActivity: BaseActivity? = activity as BaseActivity?
            this.actionBar = baseActivity?.supportActionBar

            actionBar?.run {
              val color = ContextCompat.getColor(requireContext(), R.color.navBarTransparent)
              setBackgroundDrawable(ColorDrawable(color))
            }

            // Tapping an image in the pager toggles fullscreen mode
            val glide = lazy(AppModules.requestManagerRetriever).value
            val requestManager = glide.get(requireContext())
            adapter = ProductImagePagerAdapter(context, requestManager) { imageView, x, y ->
              onImageTouched(imageView, x, y)
            }

            viewPager.adapter = adapter
            // Shows the images delivered by the activity, in each view made anew as well
            (context as ProductZoomActivity).zoomData.observe(viewLifecycleOwner) { holder ->
              onSelectionChanged(this, holder as app.callbacks.ProductHolder?)
            }
            viewPager.addOnPageChangeListener(onPageChangeListener)
            // Scheduled on every view creation, on a new timer: the last view's timer is cancelled.
            timer = Timer()
            startTimer()

            return view
          }

          throw NullPointerException(token.plus(view.resources.getResourceName(R.id.fragment_zoom_view_pager)))
        }

        throw NullPointerException(token.plus(view.resources.getResourceName(R.id.fragment_zoom_parent_scroll_view)))
      }

      throw NullPointerException(token.plus(view.resources.getResourceName(R.id.fragment_zoom_image_container)))
    }

    throw NullPointerException(token.plus(view.resources.getResourceName(R.id.fragment_product_zoom_horizontal_scroll_view)))
  }

  /**
   * Cancels the timer and detaches the listeners.
   */
  override fun onDestroyView() {
    timer.cancel()
    productTabContainer.setOnClickListener(null)
    // Removes the page listener so the pager holds no reference to this fragment after its view is
    // gone.
    viewPager.removeOnPageChangeListener(onPageChangeListener)
    super.onDestroyView()
  }
}
