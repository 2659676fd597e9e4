/*
 * Content teaser subtype that CmsContentPageAdapter maps to a category row.
 */
package eu.galdarex.bgrouplibrary.activities.cms

import eu.galdarex.bgrouplibrary.data.cms.CmsComponent

class CategoryTeaser(cmsComponent: CmsComponent) : ContentTeaser(cmsComponent) {

}
