/*
 * Loads drawables by resource id and tints or color-filters them, turning color resource ids into
 * color values through ContextCompat. A zero resource id gives null, and each helper passes a null
 * drawable straight through, so calls can be chained without null checks.
 */
package eu.galdarex.bgrouplibrary.utils;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import eu.galdarex.bgrouplibrary.R;

public class DrawableUtils {

    private static final DrawableUtils ourInstance = new DrawableUtils();

    public static DrawableUtils getInstance() {
        return ourInstance;
    }

    private DrawableUtils() {
    }

    public static Drawable getDrawable(Context context, int drawableRes) {
        // Zero is never a valid resource id, so it yields null instead of a failed lookup.
        if (drawableRes != 0) {
            return AppCompatResources.getDrawable(context, drawableRes);
        }
        return null;
    }

    public static Drawable tint(Context context, int drawableRes, int color) {
        return tint(getDrawable(context, drawableRes), color);
    }

    public static Drawable copy(Context context, int drawableRes) {
        Drawable drawable = getDrawable(context, drawableRes);
        // mutate gives this drawable its own state, so a later tint does not spread to other
        // drawables loaded from the same resource.
        return drawable != null ? drawable.mutate() : null;
    }

    /**
     * Here the second int is a color resource id, unlike tint(Context, int, int), where it is
     * already a color value; the argument order tells the two overloads apart.
     */
    public static Drawable tint(int drawableRes, int colorRes, Context context) {
        int color = ContextCompat.getColor(context, colorRes);
        return tint(getDrawable(context, drawableRes), color);
    }

    public static Drawable tint(Drawable drawable, int colorRes, Context context) {
        return tint(drawable, ContextCompat.getColor(context, colorRes));
    }

    public static Drawable tint(Drawable drawable, int color) {
        if (drawable != null) {
            // wrap may return a different object, so callers must keep the returned drawable;
            // SRC_ATOP paints the color only where the drawable is opaque.
            drawable = DrawableCompat.wrap(drawable);
            DrawableCompat.setTintMode(drawable, PorterDuff.Mode.SRC_ATOP);
            DrawableCompat.setTint(drawable, color);
            return drawable;
        }
        return null;
    }

    // Applies the given color resource as the color filter.
    public static Drawable setColorFilter(Drawable drawable, int colorRes, Context context) {
        if (drawable != null) {
            // Acts on the given drawable itself without wrapping, and returns that same instance.
            drawable.setColorFilter(ContextCompat.getColor(context, colorRes), PorterDuff.Mode.SRC_ATOP);
        }
        return drawable;
    }
}
