package com.github.chrisbanes.photoview;

import android.view.View;

/**
 * Stand-in for PhotoView's tap callback (com.github.chrisbanes:PhotoView, not served).
 */
public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
