/*
 * Marks a CmsComponent as a video teaser and inherits ContentTeaser's behaviour unchanged.
 */
package eu.galdarex.bgrouplibrary.activities.cms

import eu.galdarex.bgrouplibrary.data.cms.CmsComponent

class VideoTeaser(cmsComponent: CmsComponent) : ContentTeaser(cmsComponent)
