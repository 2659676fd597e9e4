/*
 * Draws a pill-shaped badge: text centred on a rounded background, with a faint offset shadow
 * behind it. The constructor measures the text once and sizes the background, the shadow and its
 * own bounds from that measurement. draw reuses the stored text bounds and the background's fixed
 * bounds, so later setBounds calls don't change the layout. The count constructor formats the
 * number and delegates to the text constructor.
 */
package eu.galdarex.bgrouplibrary.utils.drawables;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import java.util.Locale;

public class BadgeDrawable extends Drawable
{

    private final Paint mPaint=new Paint();
    private final String text;
    private final GradientDrawable drawable;
    private final GradientDrawable shadow;
    private final Rect mTempBounds=new Rect();

    public BadgeDrawable(Context context, String text, int padding, float textSize, @ColorRes int backgroundColor, @ColorRes int textColor)
    {
        this.text=text;

        mPaint.setColor(ContextCompat.getColor(context,textColor));
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setFilterBitmap(true);
        mPaint.setTextSize(textSize);
        mPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        // mTempBounds keeps this measurement for draw, which uses its height for the baseline and
        // for the shadow offset.
        mPaint.getTextBounds(text, 0, text.length(), mTempBounds);

        int width=mTempBounds.width()+(2*padding);
        int height=mTempBounds.height()+(2*padding);

        // Raising width to height keeps short text a circle: text bounds of 12x14 with padding 4
        // give 20x22, which is widened to 22x22 with radius 11.
        if (width < height) width=height;

        int radius=height / 2;

        drawable=new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
        drawable.setColor(ContextCompat.getColor(context,backgroundColor));
        drawable.setBounds(0,0, width, height);

        shadow=new GradientDrawable();
        shadow.setShape(GradientDrawable.RECTANGLE);
        shadow.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
        shadow.setColor(Color.argb(60,0,0,0));
        shadow.setBounds(0,0, width, height);

        setBounds(0,0, width, height);
    }

    public BadgeDrawable(Context context, int count, int padding, float textSize, @ColorRes int backgroundColor, @ColorRes int textColor)
    {
        this(context, String.format(Locale.getDefault(), "%d", count),  padding, textSize, backgroundColor, textColor);
    }

    @Override
    public void draw(Canvas canvas) {
        int centerX=drawable.getBounds().width() / 2;
        // The baseline is the gap above the text plus the text's height; for example, a background
        // of 22 and text of 14 give (22-14)/2 + 14 = 18.
        int centerY=(drawable.getBounds().height() - mTempBounds.height()) / 2;
        centerY+=mTempBounds.height();

        // The shadow offset is a tenth of the text height, truncated, so 14 px text gives 1 px and
        // text under 10 px gives no offset at all.
        int dps= (int) (0.1f*mTempBounds.height());

        // Translating back after the shadow leaves the background and text at the origin, so only
        // the shadow is shifted.
        canvas.translate(dps,dps);
        shadow.draw(canvas);
        canvas.translate(-dps,-dps);

        drawable.draw(canvas);
        canvas.drawText(text, centerX, centerY, mPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        // The alpha and colour filter reach only the text paint; the background and shadow ignore
        // them.
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
