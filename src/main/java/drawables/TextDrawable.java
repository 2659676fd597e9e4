package drawables;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * A short text (a badge number) on a rounded background. Its bounds are set from the text, the
 * padding and the text size, so a view showing it can take the drawable's own size.
 */
public class TextDrawable extends Drawable {

    private final String text;
    private final int padding;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TextDrawable(Context context, String text, int padding, float textSize, int textColorRes, int backgroundColorRes) {
        this.text = text;
        this.padding = padding;
        textPaint.setTextSize(textSize);
        textPaint.setColor(ContextCompat.getColor(context, textColorRes));
        textPaint.setTextAlign(Paint.Align.CENTER);
        backgroundPaint.setColor(ContextCompat.getColor(context, backgroundColorRes));
        int height = (int) (textSize + 2 * padding);
        // At least round: a one-digit badge is a circle, longer texts a pill.
        int width = Math.max(height, (int) (textPaint.measureText(text) + 2 * padding));
        setBounds(0, 0, width, height);
    }

    @Override
    public void draw(Canvas canvas) {
        RectF bounds = new RectF(getBounds());
        float radius = bounds.height() / 2f;
        canvas.drawRoundRect(bounds, radius, radius, backgroundPaint);
        float baseline = bounds.centerY() - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(text, bounds.centerX(), baseline, textPaint);
    }

    @Override
    public int getIntrinsicWidth() {
        return getBounds().width();
    }

    @Override
    public int getIntrinsicHeight() {
        return getBounds().height();
    }

    @Override
    public void setAlpha(int alpha) {
        textPaint.setAlpha(alpha);
        backgroundPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        backgroundPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
