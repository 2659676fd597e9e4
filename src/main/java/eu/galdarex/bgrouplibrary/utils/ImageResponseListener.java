/*
 * Image load callbacks with empty default handlers; onError returns true unless overridden.
 */
package eu.galdarex.bgrouplibrary.utils;

import android.widget.ImageView;

public abstract class ImageResponseListener {
    public void onResponse(ImageView imageView) {

    }

    public boolean onError(ImageView imageView) {
        return true;
    }
}
