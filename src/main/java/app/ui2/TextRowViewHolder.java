/*
 * Plain holder for a text row's container, title, subtitle and icon views, all assigned from
 * outside.
 */
package app.ui2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

public final class TextRowViewHolder {

  public View              container;
  public TextView          titleView;
  public TextView          subtitleView;
  public AppCompatImageView         iconView;
}
