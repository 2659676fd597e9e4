/*
 * Holds a ConstraintLayout root and the view pager inside it. The constructor also takes image,
 * environmental group, tab container and group views, but it keeps only the root and the pager as
 * fields. getRoot returns the ConstraintLayout.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import eu.galdarex.bgrouplibrary.views.EnvironmentalGroupView;
import eu.galdarex.bgrouplibrary.views.ImageViewAbo;
import eu.galdarex.bgrouplibrary.views.ProductTabContainer;
import eu.galdarex.bgrouplibrary.views.StoererGroupView;
import eu.galdarex.bgrouplibrary.views.ViewPagerFix;
import androidx.viewbinding.ViewBinding;

public final class ViewPagerHostBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ViewPagerFix viewPager;

  public ViewPagerHostBinding(ConstraintLayout rootView, ImageViewAbo imageViewAbo,
      EnvironmentalGroupView environmentalGroupView, ProductTabContainer productTabContainer,
      ViewPagerFix viewPager, StoererGroupView stoererGroupView) {
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
