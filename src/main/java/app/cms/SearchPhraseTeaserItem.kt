package app.cms

import eu.galdarex.bgrouplibrary.data.cms.CmsComponent

/**
 * Search teaser: tapping runs the component's search phrase.
 */
class SearchPhraseTeaserItem(component: CmsComponent) : ContentTeaserItem(component)
