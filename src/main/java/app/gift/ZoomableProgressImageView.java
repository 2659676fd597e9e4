/*
 * Progress image view whose inner image is a zoomable PhotoView. createImageView builds the
 * PhotoView with the same attributes and keeps it in zoomAttacher, and setOnViewTapListener
 * forwards to it.
 */
package app.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import eu.galdarex.bgrouplibrary.views.ImageViewProgress;

public final class ZoomableProgressImageView extends ImageViewProgress {
    public com.github.chrisbanes.photoview.PhotoView zoomAttacher;

    public ZoomableProgressImageView(Context context, AttributeSet attributeSet){
        super(context, attributeSet);
    }

    @Override
    public final ImageView createImageView(Context context, AttributeSet attributeSet){
        zoomAttacher = new com.github.chrisbanes.photoview.PhotoView(context, attributeSet);
        return zoomAttacher;
    }

    /**
     * zoomAttacher is null until createImageView has run, so this must be called after that.
     */
    public void setOnViewTapListener(com.github.chrisbanes.photoview.OnViewTapListener onViewTapListener) {
        zoomAttacher.setOnViewTapListener(onViewTapListener);
    }
}
