/*
 * Frame layout that reads the display height in pixels once at construction. When the filter
 * layout child is added through addView(View), it sets that child's height to the stored value.
 */
package eu.galdarex.bgrouplibrary.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import eu.galdarex.bgrouplibrary.R;

public class BgroupFrameLayout extends FrameLayout {

    public final int screenHeight;

    public BgroupFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        // Stored once, so later display changes during this view's life do not update it.
        screenHeight = metrics.heightPixels;
    }

    @Override
    public final void addView(View child) {
        super.addView(child);

        int childId = child.getId();

        // Only the child with id filterlayout is resized, and only through this single-argument
        // overload. super.addView has already given the child layout params, so the height is
        // written to the params the layout uses.
        if (childId == R.id.filterlayout) {
            ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
            layoutParams.height = screenHeight;
        }
    }
}
