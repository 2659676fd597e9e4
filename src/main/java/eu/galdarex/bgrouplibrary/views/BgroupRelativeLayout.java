/*
 * A RelativeLayout that can draw a red 20-pixel stroked rectangle at bounds given by setRectF;
 * null bounds draw nothing.
 */
package eu.galdarex.bgrouplibrary.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class BgroupRelativeLayout extends RelativeLayout {

    private final Paint paint = new Paint();
    private RectF rectF;

    public BgroupRelativeLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.RED);
        paint.setStrokeWidth(20);
        paint.setStyle(Paint.Style.STROKE);
        // ViewGroups skip onDraw by default; clearing this flag makes the rectangle draw.
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The rectangle is drawn after the background but before the children, which are drawn
        // later and can cover it.
        if (rectF != null) {
            canvas.drawRect(rectF, paint);
        }
    }

    public void setRectF(final RectF rectF) {
        this.rectF = rectF;
        // postInvalidate can be called from any thread and requests a redraw with the new bounds.
        postInvalidate();
    }
}
