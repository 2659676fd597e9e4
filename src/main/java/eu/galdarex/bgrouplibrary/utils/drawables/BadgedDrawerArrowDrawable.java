/*
 * Adds a count badge to the navigation drawer toggle icon, drawn after the arrow itself and over
 * its bottom-right area.
 */
package eu.galdarex.bgrouplibrary.utils.drawables;

import android.content.Context;
import android.graphics.Canvas;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.utils.ViewUtils;

import java.util.Locale;

public class BadgedDrawerArrowDrawable extends DrawerArrowDrawable
{
    private int count=0;
    private BadgeDrawable badgeDrawable;

    public BadgedDrawerArrowDrawable(Context context)
    {
        super(context);
    }

    public BadgedDrawerArrowDrawable(Context context, int count)
    {
        super(context);
        setCount(context, count);
    }

    public void setCount(Context context, int count)
    {
        // The badge is rebuilt only when the count changes, and a count of zero or less removes
        // it. count starts at 0, so setCount with 0 right after construction draws nothing.
        if (this.count!=count)
        {
            this.count=count;
            badgeDrawable=count>0?new BadgeDrawable(context,String.format(Locale.getDefault(), "%d", count), (int) ViewUtils.dpToPixel(context, BadgedDrawable.BADGE_PADDING), ViewUtils.spToPixel(context, BadgedDrawable.TEXT_SIZE), R.color.cpb_red, R.color.main_white):null;
            invalidateSelf();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (badgeDrawable!=null)
        {
            // The layout uses the intrinsic size, not the bounds: 24 px gives a badgeSize of 16
            // and a shift of 16/1.25 = 12.8, truncated to 12, on both axes.
            int badgeSize=(int) ((float) getIntrinsicWidth() * BadgedDrawable.BADGE_SIZE);
            canvas.save();
            canvas.translate(getIntrinsicWidth()-((int) ((float)badgeSize/1.25)),getIntrinsicHeight()-((int) ((float)badgeSize/1.25)));
            badgeDrawable.setBounds(0,0,badgeSize, badgeSize);
            badgeDrawable.draw(canvas);
            canvas.restore();
        }
    }
}
