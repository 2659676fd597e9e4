package compat;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.core.content.ContextCompat;

/**
 * The colour an item's colour field names: a colour (or colour list) resource gives its colour, a drawable
 * resource the colour it fills with, 0 (no colour set) transparent.
 */
public final class ContextColors {

    private ContextColors() {
    }

    public static int getColor(Context context, int id) {
        if(id == 0) {
            return Color.TRANSPARENT ;
        }
        if("drawable".equals(context.getResources().getResourceTypeName(id))) {
            Drawable drawable = ContextCompat.getDrawable(context, id) ;
            if(drawable instanceof ColorDrawable) {
                return ((ColorDrawable)drawable).getColor() ;
            }
            if(drawable instanceof GradientDrawable && ((GradientDrawable)drawable).getColor() != null) {
                return ((GradientDrawable)drawable).getColor().getDefaultColor() ;
            }
            return Color.TRANSPARENT ;
        }
        return ContextCompat.getColor(context, id) ;
    }
}
