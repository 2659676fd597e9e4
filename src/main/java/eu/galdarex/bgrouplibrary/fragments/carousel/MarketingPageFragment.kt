/*
 * Shows one campaign page of a carousel, with an image, title, subtitle and description, and makes
 * the page clickable when the campaign leads somewhere. onCreateView binds the layout, reads the
 * campaign stored in the arguments by newInstance, and passes it to fillData, which subclasses may
 * override. Once the title has been laid out, onMarketingTextLaidOut adjusts its style or hides
 * the description. newInstance returns a BernerMarketingPageFragment, not this class, and throws
 * unless the application is a BernerApplication.
 */
package eu.galdarex.bgrouplibrary.fragments.carousel

import eu.galdarex.bgrouplibrary.extensions.android.switchToVisibleOrGone
import eu.galdarex.bgrouplibrary.extensions.android.gone
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import campaign.MarketingCampaignClickListener
import eu.galdarex.berner.fragments.carousel.BernerMarketingPageFragment
import eu.galdarex.berner.utils.BernerApplication
import eu.galdarex.bgrouplibrary.R
import com.calvitro.mobile.lib.commerce.data.marketing.MarketingCampaignData
import com.calvitro.mobile.lib.commerce.data.marketing.MarketingCampaignDirectAppLink
import eu.galdarex.bgrouplibrary.views.ImageViewProgress
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable
import app.intent.IntentExtras
import eu.galdarex.bgrouplibrary.tools.images.ImageLoader
import eu.galdarex.bgrouplibrary.tools.images.ImageRequest
import eu.galdarex.bgrouplibrary.databinding.MarketingPageFragmentBinding
import app.ui.common.ApiClient

open class MarketingPageFragment : Fragment() {
    lateinit var marketingText: TextViewLocalizable
    lateinit var marketingImage: ImageViewProgress

    lateinit var textContainer: LinearLayout
    private lateinit var marketingTextSubtitle: TextViewLocalizable
    private lateinit var marketingTextDescription: TextViewLocalizable
    lateinit var viewRoot: ConstraintLayout

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent; each cast below assumes the layout uses these exact view
        // types.
        val binding = MarketingPageFragmentBinding.bind(inflater.inflate(R.layout.marketing_page_fragment, null, false))
        marketingText = binding.text as TextViewLocalizable
        marketingTextSubtitle = binding.subtitle as TextViewLocalizable
        marketingTextDescription = binding.description as TextViewLocalizable
        textContainer = binding.container as LinearLayout
        marketingImage = binding.image as ImageViewProgress
        viewRoot = binding.root as ConstraintLayout
        // Throws IllegalStateException if the fragment was created without arguments.
        val args = requireArguments()
        // From API 33 the campaign is read through IntentExtras; before that it comes straight
        // from getSerializable. On that older path a missing or wrongly typed value yields null,
        // and fillData then shows nothing.
        val mediaData = if (Build.VERSION.SDK_INT >= 33) {
            IntentExtras.getCampaignData(args) as MarketingCampaignData?
        } else {
            args.getSerializable(ARG_DATA) as? MarketingCampaignData
        }

        fillData(mediaData)
        return viewRoot
    }

    open fun fillData(marketingCampaignData: MarketingCampaignData?) {
        marketingCampaignData?.let {
            val request = ImageRequest()
            request.size = -1f
            request.url = it.image
            request.scaleType = ImageView.ScaleType.CENTER_CROP
            ImageLoader.getInstance().displayImage(this, request, marketingImage)

            marketingText.text = it.title
            // The title is treated as non-null, while the subtitle and description may be null;
            // each view is hidden when its text is blank.
            marketingText.switchToVisibleOrGone(!it.title.isBlank())
            marketingTextSubtitle.text = it.subtitle
            marketingTextSubtitle.switchToVisibleOrGone(!it.subtitle.isNullOrBlank())
            marketingTextDescription.text = it.description
            marketingTextDescription.switchToVisibleOrGone(!it.description.isNullOrBlank())

            // Posted so it runs after layout, because lineCount is not valid before the text has
            // been laid out.
            marketingText.post {
                onMarketingTextLaidOut()
            }

            // The click listener is attached only while the page is enabled, so a campaign with no
            // target cannot be clicked.
            viewRoot.isEnabled = shouldMarketingCampaignViewBeActivated(it)
            if (viewRoot.isEnabled)
                viewRoot.setOnClickListener(
                    MarketingCampaignClickListener(
                        requireActivity(),
                        marketingCampaignData
                    )
                )

        }
    }

    /**
     * A one-line title with a blank subtitle and blank description gets the Large style and the
     * supertitle colour. A title longer than one line hides the description instead, even when the
     * description has text.
     */
    private fun onMarketingTextLaidOut() {
        if (marketingText.lineCount == 1 && marketingTextSubtitle.text?.isBlank() == true && marketingTextDescription.text?.isBlank() == true) {
            marketingText.setTextAppearance(R.style.Large)
            marketingText.setTextColor(resources.getColor(R.color.text_supertitle, null))
            return
        }
        if (marketingText.lineCount > 1) {
            marketingTextDescription.gone()
        }
    }

    /**
     * True when the campaign has any target: a non-blank search phrase, an article, a category, a
     * page, or a direct link other than NONE. For example, a search phrase of only spaces with
     * every other target absent gives false.
     */
    fun shouldMarketingCampaignViewBeActivated(marketingCampaignData: MarketingCampaignData): Boolean =
        org.apache.commons.lang3.StringUtils.isNotBlank(marketingCampaignData.searchPhrase) ||
                marketingCampaignData.article != null ||
                marketingCampaignData.categoryId != null ||
                marketingCampaignData.pageId != null ||
                marketingCampaignData.directAppLink != MarketingCampaignDirectAppLink.NONE

    companion object {
        /**
         * Create a new instance of the fragment
         */
        @JvmStatic
        fun newInstance(data: MarketingCampaignData?): MarketingPageFragment {
            val bundle = Bundle()
            bundle.putSerializable(ARG_DATA, data)
            // Fails unless the application is the Berner one
            ApiClient.instance as BernerApplication
            val fragment = BernerMarketingPageFragment()
            fragment.arguments = bundle
            return fragment
        }
    }


}

/**
 * The file-private key shared by the write in newInstance and the read in onCreateView.
 */
private const val ARG_DATA = "arg.data"
