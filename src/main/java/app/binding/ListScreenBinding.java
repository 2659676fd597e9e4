/*
 * Binds a list screen card. A cut-corner root holds a second cut-corner container, a header
 * gradient frame, a recycler, a header divider, and title and subtitle texts. The constructor sets
 * each final field once, and getRoot returns the outer root rather than container.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import eu.galdarex.bgrouplibrary.views.CutCornerView;
import eu.galdarex.bgrouplibrary.views.TextViewFont;
import androidx.viewbinding.ViewBinding;

public final class ListScreenBinding implements ViewBinding {
  public final CutCornerView rootView;

  public final View cardHeaderDivider;

  public final CutCornerView container;

  public final FrameLayout headerGradientContainer;

  public final RecyclerView rootRecycler;

  public final TextViewFont subtitle;

  public final TextViewFont title;

  /**
   * rootView and container share a type, so they must be passed root first, or getRoot returns the
   * inner container.
   */
  public ListScreenBinding(CutCornerView rootView, CutCornerView container,
      FrameLayout headerGradientContainer, RecyclerView rootRecycler,
      View cardHeaderDivider, TextViewFont title,
      TextViewFont subtitle) {
    this.rootView = rootView;
    this.container = container;
    this.headerGradientContainer = headerGradientContainer;
    this.rootRecycler = rootRecycler;
    this.cardHeaderDivider = cardHeaderDivider;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
