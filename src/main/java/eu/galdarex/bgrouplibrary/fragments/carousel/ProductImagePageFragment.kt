/*
 * Shows one media item of a product gallery as an image and reports taps together with the item's
 * position. The view is an ImageViewProgress built in code. onStart reads the MediaData from the
 * arguments every time the fragment starts and takes one of three paths: a tinted placeholder for
 * a video, several icons loaded together for a MultiIconImage, or a single image from the item's
 * url otherwise. newInstance stores the data and position, and a tap goes through onImageClick to
 * the listener given to setListener.
 */
package eu.galdarex.bgrouplibrary.fragments.carousel

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.appcompat.content.res.AppCompatResources
import graphics.CategoryCacheStore
import eu.galdarex.bgrouplibrary.R
import com.calvitro.mobile.lib.commerce.data.product.MediaData
import eu.galdarex.bgrouplibrary.data.product.MultiIconImage
import com.calvitro.mobile.lib.commerce.data.product.VideoData
import eu.galdarex.bgrouplibrary.views.ImageViewProgress
import modules.AppModules
import eu.galdarex.bgrouplibrary.tools.images.ImageLoader
import eu.galdarex.bgrouplibrary.tools.images.ImageRequest
import gallery.ImageClickListener
import app.ui.common.DensityUtils
import java.util.LinkedList

open class ProductImagePageFragment : Fragment() {
    private lateinit var imageView: ImageViewProgress
    private var mListener: ImageClickListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is built in code, without a layout
        val result = ImageViewProgress(requireContext(), null)
        // 8 dp converted to pixels and truncated; for example, a density of 2.0 gives 16 px on
        // every side.
        val padding = DensityUtils.dpToPx(requireContext(), 8f).toInt()
        result.setPadding(padding, padding, padding, padding)
        result.setIsShowReload(true)
        result.setOnClickListener { v -> this.onImageClick(v) }
        imageView = result
        return result
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the image is requested again each time the fragment returns.
        // Null data leaves the view empty.
        val mediaData = arguments?.getSerializable(ARG_DATA) as MediaData?
        if (mediaData != null) {
            // Checked first, so a video never loads its url; it shows the placeholder tinted with
            // the primary colour.
            if (mediaData is VideoData) {
                val context = requireContext()
                val color = ContextCompat.getColor(context, R.color.primary)
                imageView.setImageDrawable(
                    CategoryCacheStore.tint(AppCompatResources.getDrawable(context, R.drawable.ic_image_placeholder), color)
                )
            } else if (mediaData is MultiIconImage) {
                // One FIT_CENTER request per icon URL; with no URLs nothing is loaded.
                val requests = LinkedList<ImageRequest>()
                for (iconURL in mediaData.iconURLs) {
                    val request = ImageRequest()
                    request.size = -1f
                    request.url = iconURL
                    request.scaleType = ImageView.ScaleType.FIT_CENTER
                    requests.add(request)
                }
                if (requests.isNotEmpty()) {
                    val imageLoader = ImageLoader.getInstance()
                    // The lazy value is read at once, so the retriever is resolved on every start
                    // and gives a manager for this context.
                    val retriever = lazy(AppModules.requestManagerRetriever)
                    val manager = retriever.value.get(requireContext())
                    imageLoader.loadImages(manager, requests, imageView)
                }
            } else {
                val url = mediaData.url
                // A null or empty url skips loading.
                if (!TextUtils.isEmpty(url)) {
                    val imageLoader = ImageLoader.getInstance()
                    val request = ImageRequest()
                    request.size = -1f
                    request.url = url
                    request.scaleType = ImageView.ScaleType.FIT_CENTER
                    imageLoader.loadImage(this, request, imageView)
                }
            }
        }
    }

    /**
     * Registers a [ImageClickListener] which will be notified whenever the image is clicked.
     *
     * @param listener The [ImageClickListener]
     */
    open fun setListener(listener: ImageClickListener?) {
        mListener = listener
    }

    /**
     * Reports a tap only when both a listener and data are present. The position comes from the
     * arguments and is 0 if it was never stored.
     */
    private fun onImageClick(view: View) {
        val mediaData = arguments?.getSerializable(ARG_DATA) as MediaData?
        if (mListener != null && mediaData != null) {
            mListener?.onImageClicked(requireArguments().getInt(ARG_POS), mediaData)
        }
    }

    companion object {
        /**
         * A static entry point to the private click handler, callable from Java.
         */
        @JvmStatic
        fun onImageClick(fragment: ProductImagePageFragment, view: View) = fragment.onImageClick(view)


        /**
         * These keys are private to this class; MarketingPageFragment has its own key with the
         * same text.
         */
        private const val ARG_POS = "arg.pos"
        private const val ARG_DATA = "arg.data"

        /**
         * Create a new instance of the fragment with the media data and position as arguments.
         *
         * @param position The position in the set of resources.
         * @return A new instance of the [ProductImagePageFragment].
         */
        @JvmStatic
        fun newInstance(position: Int, data: MediaData?): ProductImagePageFragment {
            // Null data is stored as given, so onStart shows nothing and taps are not reported.
            return ProductImagePageFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_DATA, data)
                    putInt(ARG_POS, position)
                }
            }
        }
    }
}
