package app.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import eu.galdarex.bgrouplibrary.views.ImageViewProgress;

public final class ZoomableProgressImageView extends ImageViewProgress {
    public e2.j_2 zoomAttacher;

    public ZoomableProgressImageView(Context context, AttributeSet attributeSet){
        super(context, attributeSet);
    }

    /**
     * The instance is kept so that tap listeners can be attached to it later.
     */
    @Override
    public final ImageView createImageView(Context context, AttributeSet attributeSet){
        zoomAttacher = new e2.j_2(context, attributeSet);
        return zoomAttacher;
    }

    /**
     * This works only after createImageView has assigned zoomAttacher. Before that the field is
     * null.
     */
    public void setOnViewTapListener(e2.i onViewTapListener) {
        zoomAttacher.setOnViewTapListener(onViewTapListener);
    }
}
