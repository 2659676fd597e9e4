package eu.galdarex.bgrouplibrary.data.cms

import eu.galdarex.bgrouplibrary.data.search.campaign.FactfinderCampaignData

import java.io.Serializable

/**
 * A CMS page: its components in display order and the campaigns shown above them.
 */
data class CmsContentPage(
    val components: List<CmsComponent>?,
    val campaigns: List<FactfinderCampaignData>?
) : Serializable
