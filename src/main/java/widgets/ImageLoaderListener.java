package widgets;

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
}
