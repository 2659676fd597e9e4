/*
 * Shows a single line of text in a bar that stays hidden until it receives non-empty text. Its
 * layout binding is inflated lazily on the first such call and reused afterwards. The bar also
 * holds a nullable reference to a view above it, which this class only stores and returns.
 */
package eu.galdarex.bgrouplibrary.views.cms;

import app.util2.AppUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import eu.galdarex.bgrouplibrary.databinding.LayoutNotificationBarBinding;

import androidx.annotation.Nullable;

public final class NotificationBar extends RelativeLayout {
  public NotificationBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Hidden from construction, so nothing shows until show receives text.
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

  @Nullable
  private LayoutNotificationBarBinding binding;

  /**
   * Shows the given text in the bar; null or empty text hides the bar again.
   */
  public final void show(@Nullable String text) {
    if (text == null || text.isEmpty()) {
      AppUtils.setGone(this);
      return;
    }
    if (binding == null) {
      // Inflated once and attached to this bar; later calls only replace the text.
      binding = LayoutNotificationBarBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }
    binding.notificationText.setText(text);
    setVisibility(View.VISIBLE);
  }

}
