/*
 * Builds one marketing carousel page. onCreateView inflates the layout, checks a fixed chain of
 * required views one at a time, stores the found views and the root in fields, reads the campaign
 * from the fragment arguments and passes it to fillData. fillData loads the image, sets the title
 * and button text, and picks a two-colour scheme from the campaign's background colour. The button
 * is shown and wired only when the inherited activation check allows it. The guideline and the
 * dark corner views are only checked for presence and are not kept.
 */
package eu.galdarex.berner.fragments.carousel

import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import eu.galdarex.berner.R
import com.calvitro.mobile.lib.commerce.data.marketing.MarketingCampaignBackgroundColor
import com.calvitro.mobile.lib.commerce.data.marketing.MarketingCampaignData
import eu.galdarex.bgrouplibrary.fragments.carousel.MarketingPageFragment
import eu.galdarex.bgrouplibrary.views.CutCornerViewProgressButton
import eu.galdarex.bgrouplibrary.views.ImageViewProgress
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable
import app.intent.IntentExtras
import eu.galdarex.bgrouplibrary.tools.images.ImageLoader
import eu.galdarex.bgrouplibrary.tools.images.ImageRequest
import campaign.MarketingCampaignClickListener as MarketingClickListener
import eu.galdarex.bgrouplibrary.utils.StringUtils
import app.util2.AppUtils
import app.ui.util.BaseDecoder

class BernerMarketingPageFragment : MarketingPageFragment() {

    /**
     * Set in onCreateView to the view with id marketing_image_up_right_white_corner; it is tinted
     * with the second colour of the scheme. Being lateinit, it must be assigned before fillData
     * runs.
     */
    private lateinit var lowerLeftCornerVariable: AppCompatImageView
    /**
     * Reading this before onCreateView assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var marketingButton: CutCornerViewProgressButton

    /**
     * With null data nothing is changed, and the views keep their layout defaults.
     */
    override fun fillData(data: MarketingCampaignData?) {
        data?.let {
            val imageRequest = ImageRequest().apply {
                placeholder = -1
                url = it.image
                scaleType = ImageView.ScaleType.CENTER_CROP
            }

            ImageLoader.getInstance().load(this, imageRequest, marketingImage)
            marketingText.text = it.title
            // The title view is set to GONE when StringUtils reports the title as blank, so an
            // empty title takes no space.
            AppUtils.setVisibleOrGone(
                marketingText,
                StringUtils.isNotBlank(it.title)
            )
            marketingButton.setTextByKey(it.buttonText)
            // Example: for an ORANGE campaign the text container and button corner are black and
            // the corner view is tinted orange; for any other value, including null, the container
            // and button corner are orange and the corner view is black.
            val orangeBackgroundColor =
                it.backgroundColor == MarketingCampaignBackgroundColor.ORANGE
            val textContainerColor =
                ContextCompat.getColor(viewRoot.context, if (orangeBackgroundColor) R.color.black else R.color.orange)
            val textContainerBackgroundDrawable = ColorDrawable(textContainerColor)

            textContainer.background = textContainerBackgroundDrawable
            // The button corner takes the exact container colour so the two surfaces match.
            marketingButton.setCornerBackgroundColor(textContainerBackgroundDrawable.color)
            lowerLeftCornerVariable.imageTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        lowerLeftCornerVariable.context,
                        if (orangeBackgroundColor) R.color.orange else R.color.black
                    )
                )
            // When the check fails the button is hidden and gets no listener; when it passes, each
            // call to fillData sets a new listener that replaces the earlier one.
            val isButtonEnabled = shouldMarketingCampaignViewBeActivated(data)
            AppUtils.setVisibleOrGone(marketingButton, isButtonEnabled)

            if (isButtonEnabled) {
                marketingButton.button.setOnClickListener(
                    MarketingClickListener(
                        requireActivity(),
                        it
                    )
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,

        ): View? {
        // Inflated without a parent, so the container passed in is not used for the root's layout
        // params.
        val rootView = inflater.inflate(R.layout.fragment_marketing_page, null as ViewGroup?, false)
        // id reported when a required view is missing
        var missingId = R.id.guideline1

        // Each nested step first sets missingId to the next id it looks up, so the throw at the
        // end names the first view that is missing. Example: the guideline and button are found
        // but the image is not, so missingId is marketing_image.
        if (BaseDecoder.findDescendantView(rootView, R.id.guideline1) as Guideline? != null) {
            missingId = R.id.marketing_button
            val cutCornerViewProgressButton =
                BaseDecoder.findDescendantView(rootView, R.id.marketing_button) as CutCornerViewProgressButton?

            if (cutCornerViewProgressButton != null) {
                missingId = R.id.marketing_image
                val imageViewProgress =
                    BaseDecoder.findDescendantView(rootView, R.id.marketing_image) as ImageViewProgress?

                if (imageViewProgress != null) {
                    missingId = R.id.marketing_image_up_right_dark_corner

                    // The dark corner views only have to exist; their references are not kept.
                    if (BaseDecoder.findDescendantView(rootView, R.id.marketing_image_up_right_dark_corner) as AppCompatImageView? != null) {
                        missingId = R.id.marketing_image_up_right_white_corner
                        val appCompatImageView =
                            BaseDecoder.findDescendantView(rootView, R.id.marketing_image_up_right_white_corner) as AppCompatImageView?

                        if (appCompatImageView != null) {
                            missingId = R.id.marketing_image_down_left_dark_corner

                            if (BaseDecoder.findDescendantView(rootView, R.id.marketing_image_down_left_dark_corner) as AppCompatImageView? != null) {
                                missingId = R.id.marketing_text
                                val textViewLocalizable =
                                    BaseDecoder.findDescendantView(rootView, R.id.marketing_text) as TextViewLocalizable?

                                if (textViewLocalizable != null) {
                                    missingId = R.id.text_container
                                    val linearLayout =
                                        BaseDecoder.findDescendantView(rootView, R.id.text_container) as LinearLayout?

                                    if (linearLayout != null) {
                                        // The cast assumes the root is a ConstraintLayout; any
                                        // other root throws ClassCastException.
                                        val constraintLayout = rootView as ConstraintLayout

                                        marketingText =
                                            textViewLocalizable
                                        textContainer =
                                            linearLayout
                                        marketingImage =
                                            imageViewProgress
                                        marketingButton =
                                            cutCornerViewProgressButton
                                        lowerLeftCornerVariable =
                                            appCompatImageView
                                        viewRoot =
                                            constraintLayout

                                        // Throws IllegalStateException if the fragment was created
                                        // without an arguments bundle.
                                        val args = requireArguments()

                                        // From API 33 the campaign is read through IntentExtras.
                                        // Below that it is read as the Serializable under the key
                                        // arg.data, and the safe cast turns a missing or wrongly
                                        // typed value into null, which fillData ignores.
                                        val data =
                                            if (Build.VERSION.SDK_INT >= 33) {
                                                IntentExtras.getCampaignData(args)
                                            } else {
                                                (args.getSerializable(
                                                    "arg.data"
                                                ) as? MarketingCampaignData)
                                            }

                                        // Called only after all the fields are assigned, because
                                        // fillData reads the lateinit fields and viewRoot's
                                        // context.
                                        fillData(data as MarketingCampaignData?)
                                        return viewRoot
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The resource name of the first missing id makes the exception message readable.
        val resName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resName")
    }
}
