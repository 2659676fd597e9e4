/*
 * Marks a CmsComponent as a product teaser and inherits ContentTeaser's behaviour unchanged.
 */
package eu.galdarex.bgrouplibrary.activities.cms

import eu.galdarex.bgrouplibrary.data.cms.CmsComponent

class ProductTeaser(cmsComponent: CmsComponent) : ContentTeaser(cmsComponent)
