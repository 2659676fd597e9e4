/*
 * Shows one new-feature page: a title, a text and an optional image, supplied through the setters
 * before the fragment's view is built. onCreateView inflates the layout and checks that four child
 * views exist, throwing with the name of the first one missing. It binds the layout only when all
 * four are present. onViewCreated copies the stored strings into the bound views once, then either
 * loads the image through ImageLoader or, with no usable URL, reports completion to the listener
 * straight away.
 */
package eu.galdarex.bgrouplibrary.fragments.newfeatures

import eu.galdarex.bgrouplibrary.utils.StringUtils
import androidx.fragment.app.Fragment
import eu.galdarex.bgrouplibrary.databinding.FragmentCmsNewFeatureBinding
import widgets.ImageLoaderListener as PriceItemViewHolder
import app.util2.AppUtils
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.views.ImageViewProgress
import eu.galdarex.bgrouplibrary.tools.images.ImageLoader
import eu.galdarex.bgrouplibrary.tools.images.ImageRequest
import androidx.viewbinding.ViewBindings as ViewLookup

class NewFeatureFragment : Fragment() {

    /**
     * These values are read only once, in onViewCreated, so the setters must run before the view
     * is created; calling them later does not change what is shown.
     */
    private var featureTitle: String? = null
    private var featureText: String? = null
    private var featureImageUrl: String? = null
    /**
     * Stays null unless onCreateView finds all four required children, which is why every later
     * access uses safe calls.
     */
    private var binding: FragmentCmsNewFeatureBinding? = null
    /**
     * Notified when the image has been handled, or at once when there is no image URL, so a caller
     * waiting on it is released in both cases.
     */
    private var imageLoadedListener: PriceItemViewHolder? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.new_feature_page, container, false)

        // Bind the required child views; the id of the first missing one is reported
        var missingId = R.id.image
        val image = ViewLookup.findChildViewById(rootView, R.id.image) as ImageViewProgress?
        if (image != null) {
            // Each successful lookup moves missingId on to the next view to check; for example, if
            // image and new_feature_detail_root exist but text does not, the exception names
            // R.id.text.
            missingId = R.id.new_feature_detail_root
            if ((ViewLookup.findChildViewById(rootView, R.id.new_feature_detail_root) as RelativeLayout?) != null) {
                missingId = R.id.text
                val description = ViewLookup.findChildViewById(rootView, R.id.text) as AppCompatTextView?
                if (description != null) {
                    missingId = R.id.title
                    val title = ViewLookup.findChildViewById(rootView, R.id.title) as AppCompatTextView?
                    if (title != null) {
                        binding = FragmentCmsNewFeatureBinding.bind(rootView)
                        return rootView
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name of the id for the message.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val mtitle: TextView? = binding?.title
        mtitle?.text = featureTitle

        val mtext: TextView? = binding?.text
        mtext?.text = featureText

        val imageUrl = featureImageUrl
        // Blank strings count as no image, so the listener fires immediately and no image request
        // is started.
        if (imageUrl == null || StringUtils.isBlank(imageUrl)) {
            imageLoadedListener?.onImageLoaded()
            return
        }


        binding?.image?.apply {
            // The listener is attached to the view before the load begins.
            setImageLoaderListener(imageLoadedListener)
            val request = ImageRequest()
            request.placeholder = -1
            request.url = AppUtils.toAbsoluteUrl(imageUrl)
            request.scaleType = ImageView.ScaleType.CENTER_CROP
            // The request is scoped to this fragment, and the image view itself is the load
            // target.
            ImageLoader.getInstance().load(this@NewFeatureFragment, request, this)
        }
    }

    /**
     * This must be called before onViewCreated, because the listener is passed on only there.
     */
    fun setImageLoadedListener(imageLoadedListener: PriceItemViewHolder?) {
        this.imageLoadedListener = imageLoadedListener
    }

    fun setImageUrl(featureImageUrl: String?) {
        this.featureImageUrl = featureImageUrl
    }

    fun setText(featureText: String?) {
        this.featureText = featureText
    }

    fun setTitle(featureTitle: String?) {
        this.featureTitle = featureTitle
    }

}
