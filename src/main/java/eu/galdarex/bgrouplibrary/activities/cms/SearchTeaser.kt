/*
 * Marks a CmsComponent as a search teaser and inherits ContentTeaser's behaviour unchanged.
 */
package eu.galdarex.bgrouplibrary.activities.cms

import eu.galdarex.bgrouplibrary.data.cms.CmsComponent

class SearchTeaser(cmsComponent: CmsComponent) : ContentTeaser(cmsComponent)
