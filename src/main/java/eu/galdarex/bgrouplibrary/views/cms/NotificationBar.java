package eu.galdarex.bgrouplibrary.views.cms;

import app.util2.AppUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

/**
 * Starts hidden. layoutAboveToAdjust is only stored here and may be null.
 */
public final class NotificationBar extends RelativeLayout {
  public NotificationBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    AppUtils.setGone(this);
  }

  @Nullable
  public final View getLayoutAboveToAdjust() {
    return this.layoutAboveToAdjust;
  }

  public final void setLayoutAboveToAdjust(@Nullable View layoutAboveToAdjust) {
    this.layoutAboveToAdjust = layoutAboveToAdjust;
  }

  @Nullable
  public View layoutAboveToAdjust;

}
