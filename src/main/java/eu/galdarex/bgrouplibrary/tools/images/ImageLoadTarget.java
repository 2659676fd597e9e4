/*
 * Callbacks and view access that ImageLoadManager needs for each image load.
 */
package eu.galdarex.bgrouplibrary.tools.images;

import android.widget.ImageView;

public interface ImageLoadTarget {
    void onLoadStarted(ImageLoadRequest request);

    void onLoadError(ImageLoadRequest request);

    void onLoadFinished(ImageLoadRequest request);

    ImageView getTarget();

    ImageLoadRequest getCurrentRequest();
}
