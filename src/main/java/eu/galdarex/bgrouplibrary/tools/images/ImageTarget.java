package eu.galdarex.bgrouplibrary.tools.images;

import android.widget.ImageView;

/**
 * A view ImageLoader loads into: it shows progress while loading, the image when it arrived, and
 * is handed the request to reload when loading failed.
 */
public interface ImageTarget {

    void showProgress();

    void onRequestFinished(ImageRequest request);

    void setReloadRequest(ImageRequest request);

    /**
     * The request whose image is shown, so that the same request is not loaded again.
     */
    ImageRequest getCurrentRequest();

    ImageView getTarget();
}
