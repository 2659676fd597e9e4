/*
 * Marks a CmsComponent as an image teaser and inherits ContentTeaser's behaviour unchanged.
 */
package eu.galdarex.bgrouplibrary.activities.cms

import eu.galdarex.bgrouplibrary.data.cms.CmsComponent

class ImageTeaser(cmsComponent: CmsComponent) : ContentTeaser(cmsComponent)
