/*
 * Marks a CmsComponent as a text teaser and inherits ContentTeaser's behaviour unchanged.
 */
package eu.galdarex.bgrouplibrary.activities.cms

import eu.galdarex.bgrouplibrary.data.cms.CmsComponent

class TextTeaser(cmsComponent: CmsComponent) : ContentTeaser(cmsComponent)
