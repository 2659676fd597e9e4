/*
 * Tab layout that shows selection only through its background color: yellow when selected, blue
 * otherwise.
 */
package eu.galdarex.bgrouplibrary.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class LinearTab extends LinearLayout {
    public LinearTab(Context context) {
        super(context);
    }

    public LinearTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinearTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LinearTab(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * super.setSelected is not called, so only the color changes and the view's own selected state
     * stays as it was.
     */
    @Override
    public void setSelected(boolean selected) {
        setBackgroundColor(selected ? Color.YELLOW : Color.BLUE);
    }
}
