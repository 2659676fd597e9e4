/*
 * Base for an icon with an optional count or text badge. The constructor loads the subclass's
 * drawable resource, tints it with the accent colour, dims it when disabled and builds a
 * BadgeDrawable. draw centres the icon on the canvas origin and places the badge's top-left corner
 * at that centre. Both are drawn inside one layer, so setAlpha and setColorFilter act on icon and
 * badge together.
 */
package eu.galdarex.bgrouplibrary.utils.drawables;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.utils.DrawableUtils;
import eu.galdarex.bgrouplibrary.utils.ViewUtils;

import java.util.Locale;

public abstract class BadgedDrawable extends Drawable {

    static
    {
        // Enables AppCompat's vector support for drawables loaded from resources before any
        // subclass loads its icon.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    static final float BADGE_PADDING = 4f;
    /**
     * The badge edge as a fraction of the icon's intrinsic width; BadgedDrawerArrowDrawable shares
     * this constant, along with the padding and text size.
     */
    static final float BADGE_SIZE = .7f;
    static final float TEXT_SIZE = 10f;

    private final String text;
    private final Drawable icon;
    private final BadgeDrawable badgeDrawable;
    private final Paint paint=new Paint();

    protected BadgedDrawable(Context context, long quantity, boolean enabled) {

        int padding=(int) ViewUtils.dpToPixel(context,BADGE_PADDING);
        float textSize=ViewUtils.spToPixel(context,TEXT_SIZE);

        text=String.format(Locale.getDefault(), "%d", quantity);
        // getDrawableRes runs here, inside the base constructor, before subclass fields are set,
        // so it must return a constant. mutate keeps the tint and alpha from affecting other users
        // of the same resource.
        icon=DrawableUtils.tint(AppCompatResources.getDrawable(context,getDrawableRes()).mutate(), ContextCompat.getColor(context, R.color.colorAccent));
        // 153 of 255 is 60% opacity, which gives the disabled look.
        icon.setAlpha(enabled? 255:153);

        // A quantity of zero or less leaves no badge, whereas the text constructor always makes
        // one.
        badgeDrawable=(quantity>0)?
                        new BadgeDrawable(context,text,padding,textSize,R.color.cpb_red,R.color.main_white)
                        :null;
    }

    @DrawableRes
    protected abstract int getDrawableRes();

    protected BadgedDrawable(Context context, String text, boolean enabled) {

        this.text=text;

        int padding=(int) ViewUtils.dpToPixel(context,BADGE_PADDING);
        float textSize=ViewUtils.spToPixel(context,TEXT_SIZE);

        icon=DrawableUtils.tint(AppCompatResources.getDrawable(context,getDrawableRes()).mutate(), ContextCompat.getColor(context, R.color.colorAccent));
        icon.setAlpha(enabled? 255:153);

        badgeDrawable=new BadgeDrawable(context,text,padding,textSize,R.color.cpb_red,R.color.main_white);
    }

    @Override
    public void draw(Canvas canvas) {

        // Everything is drawn into a layer that is composited with paint, which carries the alpha
        // and colour filter.
        int layer=canvas.saveLayer(null,paint,Canvas.ALL_SAVE_FLAG);
        canvas.save();
        // Shifting by half the intrinsic size centres the icon on the canvas origin.
        canvas.translate(-icon.getIntrinsicWidth()/2,-icon.getIntrinsicHeight()/2);
        icon.setBounds(0,0,icon.getIntrinsicWidth(),icon.getIntrinsicHeight());
        icon.draw(canvas);
        canvas.restore();

        if (badgeDrawable!=null)
        {
            // A 24 px wide icon gives a 16 px badge (16.8 truncated), with its top-left corner at
            // the icon's centre.
            int badgeSize=(int) ((float) icon.getIntrinsicWidth() *BADGE_SIZE);
            badgeDrawable.setBounds(0,0,badgeSize,badgeSize);
            badgeDrawable.draw(canvas);
        }
        canvas.restoreToCount(layer);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
