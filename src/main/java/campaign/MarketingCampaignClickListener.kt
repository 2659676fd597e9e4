package campaign

import android.app.Activity
import android.view.View
import com.calvitro.mobile.lib.commerce.data.marketing.MarketingCampaignData
import eu.galdarex.bgrouplibrary.R
import eu.galdarex.bgrouplibrary.views.cms.handleArticle
import eu.galdarex.bgrouplibrary.views.cms.handleCategoryId
import eu.galdarex.bgrouplibrary.views.cms.handleContentPageId
import eu.galdarex.bgrouplibrary.views.cms.handleSearchPhrase

/**
 * Click on a marketing campaign page (or its button): opens what the campaign leads to, in the
 * order the page checks it - the article, the search phrase, the category, then the content page.
 */
class MarketingCampaignClickListener(
    private val activity: Activity,
    private val data: MarketingCampaignData?
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val campaign = data ?: return
        when {
            campaign.article != null -> handleArticle(campaign.article, activity)
            !campaign.searchPhrase.isNullOrBlank() -> handleSearchPhrase(campaign.searchPhrase, activity)
            campaign.categoryId != null ->
                handleCategoryId(campaign.categoryId, activity, R.layout.progress_bar_indeterminate) { onClick(view) }
            campaign.pageId != null -> handleContentPageId(campaign.pageId, campaign.title, activity)
        }
    }
}
