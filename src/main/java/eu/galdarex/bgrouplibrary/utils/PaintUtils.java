/*
 * Static helpers for measuring text and parsing colors; the singleton instance holds no state.
 */
package eu.galdarex.bgrouplibrary.utils;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.widget.TextView;

public class PaintUtils {
    private static PaintUtils ourInstance = new PaintUtils();

    public static PaintUtils getInstance() {
        return ourInstance;
    }

    private PaintUtils() {
    }

    public static float getTextHeight(TextView textView) {
        Paint.FontMetrics fm = textView.getPaint().getFontMetrics();
        // top is negative above the baseline, so top -20, bottom 5 and leading 2 give a line
        // height of 27 pixels.
        return fm.bottom - fm.top + fm.leading;

    }

    public static float getTextWidth(TextView textView) {
        Rect bounds = new Rect();

        textView.getPaint().getTextBounds(textView.getText().toString(), 0, textView.getText().length(), bounds);
        // Measures the width of the drawn glyph bounds for the whole text, not its advance width.
        return bounds.width();

    }

    public static int getColor(String color, int colorId) {
        int retVal = colorId;
        if (org.apache.commons.lang3.StringUtils.isNotBlank(color)) {
            // Color.parseColor throws IllegalArgumentException on unrecognised text; blank or null
            // text keeps the fallback color.
            retVal = Color.parseColor(color);
        }
        return retVal;
    }

    public static Integer getColor(String color) {
        Integer retVal = null;
        if (org.apache.commons.lang3.StringUtils.isNotBlank(color)) {
            retVal = Color.parseColor(color);
        }
        return retVal;
    }
}
