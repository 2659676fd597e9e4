/*
 * Holds the views of one payment mode row; the fields start null and are filled by
 * PaymentModeAdapter.onCreateViewHolder after construction.
 */
package app.pickup;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import eu.galdarex.bgrouplibrary.views.CutCornerView;
import eu.galdarex.bgrouplibrary.views.TextViewFont;

import app.tiles.ItemViewHolder;

public final class PaymentModeViewHolder extends ItemViewHolder {
  public AppCompatImageView selectedIcon;
  public CutCornerView cornerView;
  public TextViewFont descriptionText;
  public TextViewFont nameText;

  public PaymentModeViewHolder(View view) {
    super(view);
  }
}
