/*
 * Progress image view that uses a PhotoView as its image, which adds pinch zoom and tap callbacks.
 * The factory override keeps that instance so setOnViewTapListener can reach it later.
 */
package eu.galdarex.bgrouplibrary.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.github.chrisbanes.photoview.OnViewTapListener;
import com.github.chrisbanes.photoview.PhotoView;

public class ZoomableImageViewProgress extends ImageViewProgress {

    private PhotoView photoView;

    public ZoomableImageViewProgress(Context context) {
        this(context, null);
    }

    public ZoomableImageViewProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ImageView createImageView(Context context, AttributeSet attrs) {
        photoView = new PhotoView(context, attrs);
        return photoView;
    }

    /**
     * Uses the PhotoView stored by createImageView; the field stays null until that method has
     * run.
     */
    public void setOnViewTapListener(OnViewTapListener listener) {
        photoView.setOnViewTapListener(listener);
    }
}
