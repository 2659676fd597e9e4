package graphics;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Loads and tints the icons of pages and menu entries.
 */
public final class CategoryCacheStore {

    private CategoryCacheStore() {
    }

    public static Drawable loadDrawable(int drawableRes, Context context) {
        return drawableRes != 0 ? ContextCompat.getDrawable(context, drawableRes) : null;
    }

    /**
     * A tinted copy of the drawable in the given colour; null stays null.
     */
    public static Drawable tint(Drawable drawable, int color) {
        if (drawable == null) {
            return null;
        }
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }

    public static Drawable tintDrawable(Drawable drawable, int colorRes, Context context) {
        return tint(drawable, ContextCompat.getColor(context, colorRes));
    }
}
