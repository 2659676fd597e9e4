/*
 * Image view whose only addition is hide, which sets it to GONE so it takes no layout space.
 */
package eu.galdarex.bgrouplibrary.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view for an abo indicator
 */
public class ImageViewAbo extends AppCompatImageView {
    public ImageViewAbo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void hide() {
        setVisibility(GONE);
    }

}
