package eu.galdarex.bgrouplibrary.views.cms

import android.app.Activity
import android.view.View

import com.calvitro.mobile.lib.commerce.data.marketing.MarketingCampaignData

import org.apache.commons.lang3.StringUtils

/**
 * This class is used to give a link functionality to the target of a marketing campaign
 */
open class CmsLinker(
    private val activity: Activity,
    private val data: MarketingCampaignData,
    private val loadingViewRes: Int
) :
    View.OnClickListener {

    /**
     * Targets are checked in a fixed order (article, search phrase, category, page), and only the
     * first one set is opened. If none is set, the click does nothing.
     */
    override fun onClick(v: View?) {

        // Open provided article
        if (data.article != null) {
            handleArticle(data.article, activity)
            return
        }

        // Open provided search phrase
        if (StringUtils.isNotBlank(data.searchPhrase)) {
            handleSearchPhrase(data.searchPhrase, activity)
            return
        }

        // Open provided category id
        if (data.categoryId != null) {
            // The retry lambda calls the overridable onClick. In a subclass such as
            // CmsImageSliderLinker, each retry also repeats the subclass work, including tracking.
            handleCategoryId(data.categoryId, activity, loadingViewRes) { onClick(v) }
            return
        }

        // Open provided page id
        if (data.pageId != null) {
            handleContentPageId(data.pageId, data.title, activity)
            return
        }
    }
}
