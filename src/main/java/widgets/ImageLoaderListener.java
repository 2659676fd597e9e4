package widgets;

import eu.galdarex.bgrouplibrary.activities.newfeatures.NewFeaturesActivity;

/**
 * Set on an ImageViewProgress of the new-features gallery: once the page's image has loaded (or
 * failed), the activity sets up its pager at this page's position.
 */
public final class ImageLoaderListener {

    public final Object activity;
    public final int position;

    public ImageLoaderListener(Object activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    /**
     * The page's image is loaded (or there is none): the activity sets up its pager at this
     * page's position.
     */
    public void onImageLoaded() {
        ((NewFeaturesActivity) activity).setupPager(position);
    }
}
