/*
 * Click listener for image-slider campaign entries: it runs CmsLinker's navigation first, then
 * sends a slider-interaction tracking event labelled with the campaign title.
 */
package eu.galdarex.bgrouplibrary.views.cms

import android.app.Activity
import android.view.View

import com.calvitro.mobile.lib.commerce.data.marketing.MarketingCampaignData

import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.tools.TrackingManager

class CmsImageSliderLinker(
    private val activity: Activity,
    private val data: MarketingCampaignData,
    loadingViewRes: Int
) :
    CmsLinker(activity, data, loadingViewRes) {

    override fun onClick(v: View?) {
        // Tracking is sent after navigation returns, even if no target matched or a category
        // request is still loading; a category retry calls this override again, tracking once
        // more.
        super.onClick(v)
        // Fire tracking event for marketing campaign info
        TrackingManager.sendEvent(
            activity.getString(R.string.tracking_event_name_slider_interaction),
            activity.getString(R.string.tracking_event_category_slider_interaction), data.title, null
        )
    }
}
