/*
 * Marks a CmsComponent as a table teaser and inherits ContentTeaser's behaviour unchanged.
 */
package eu.galdarex.bgrouplibrary.activities.cms

import eu.galdarex.bgrouplibrary.data.cms.CmsComponent

class TableTeaser(cmsComponent: CmsComponent) : ContentTeaser(cmsComponent)
