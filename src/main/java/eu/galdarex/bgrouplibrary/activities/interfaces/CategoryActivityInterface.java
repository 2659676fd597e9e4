/*
 * Contract for a category screen that exposes itself and the image view in its collapsing header.
 */
package eu.galdarex.bgrouplibrary.activities.interfaces;

import eu.galdarex.bgrouplibrary.views.ImageViewProgress;

public interface CategoryActivityInterface {
    CategoryActivityInterface getCategoryActivity();

    ImageViewProgress getCollapsingImageView();
}
