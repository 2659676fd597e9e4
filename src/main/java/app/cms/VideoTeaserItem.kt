package app.cms

import eu.galdarex.bgrouplibrary.data.cms.CmsComponent

/**
 * Video teaser; isLarge picks the large layout (the clickable preview image) over the small video
 * wrapper, null counting as small.
 */
class VideoTeaserItem(component: CmsComponent, val isLarge: Boolean?) : ContentTeaserItem(component)
