/*
 * Holds the root of a product page layout and records in variant which constructor built it. Three
 * constructors each fix a variant and keep only the root: 0 for the pager layout, 1 for a bare
 * root and 2 for the footnote layout. bind checks, in a fixed order, that ten expected children
 * exist under a root. If all are found it builds a variant 1 instance; if not, it throws naming
 * the first one missing.
 */
package app.binding;


import eu.galdarex.bgrouplibrary.R;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import app.common.ButtonBinder;
import app.ui.util.BaseDecoder;
import eu.galdarex.bgrouplibrary.views.FootnoteView;
import eu.galdarex.bgrouplibrary.views.TextViewFont;
import eu.galdarex.bgrouplibrary.views.localization.ButtonLocalizable;
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable;
import eu.galdarex.bgrouplibrary.views.productdetail.ViewPagerIndicator;
import androidx.viewbinding.ViewBinding;

public final class ProductPageBinding implements ViewBinding {
  // Tells apart the layouts that share this binding class.
  public final int variant;

  public final ConstraintLayout rootView;

  public ProductPageBinding(ConstraintLayout rootView, FootnoteView footnoteView) {
    this.variant = 2;
    this.rootView = rootView;
  }

  public ProductPageBinding(ConstraintLayout rootView, ConstraintLayout contentLayout,
      ViewPagerIndicator pagerIndicator, ButtonLocalizable button, ButtonBinder buttonBinder,
      ViewPager viewPager) {
    this.variant = 0;
    this.rootView = rootView;
  }

  public ProductPageBinding(ConstraintLayout rootView) {
    this.variant = 1;
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    // Each branch returns rootView, so variants 0, 1 and 2 all yield the same root.
    switch (variant) {
      case 0:
        return rootView;
      case 1:
        return rootView;
      default:
        return rootView;
    }
  }

  public static ProductPageBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Assigning id before each lookup keeps the right id for the error path. The order checked
      // is the dash view, the three arrow images, then the three type and text pairs.
      id = R.id.dash_view;
      TextViewFont dashView = BaseDecoder.findDescendantView(rootView, id);
      if (dashView == null) {
        break missingId;
      }

      id = R.id.position_arrow1_img;
      AppCompatImageView positionArrow1Img = BaseDecoder.findDescendantView(rootView, id);
      if (positionArrow1Img == null) {
        break missingId;
      }

      id = R.id.position_arrow2_img;
      AppCompatImageView positionArrow2Img = BaseDecoder.findDescendantView(rootView, id);
      if (positionArrow2Img == null) {
        break missingId;
      }

      id = R.id.position_arrow3_img;
      AppCompatImageView positionArrow3Img = BaseDecoder.findDescendantView(rootView, id);
      if (positionArrow3Img == null) {
        break missingId;
      }

      id = R.id.position_type_one;
      TextViewFont positionTypeOne = BaseDecoder.findDescendantView(rootView, id);
      if (positionTypeOne == null) {
        break missingId;
      }

      id = R.id.position_txt_one;
      TextViewLocalizable positionTxtOne = BaseDecoder.findDescendantView(rootView, id);
      if (positionTxtOne == null) {
        break missingId;
      }

      id = R.id.position_type_two;
      TextViewFont positionTypeTwo = BaseDecoder.findDescendantView(rootView, id);
      if (positionTypeTwo == null) {
        break missingId;
      }

      id = R.id.position_txt_two;
      TextViewLocalizable positionTxtTwo = BaseDecoder.findDescendantView(rootView, id);
      if (positionTxtTwo == null) {
        break missingId;
      }

      id = R.id.position_type_three;
      TextViewFont positionTypeThree = BaseDecoder.findDescendantView(rootView, id);
      if (positionTypeThree == null) {
        break missingId;
      }

      id = R.id.position_txt_three;
      TextViewLocalizable positionTxtThree = BaseDecoder.findDescendantView(rootView, id);
      if (positionTxtThree == null) {
        break missingId;
      }

      // Once every lookup has succeeded, only the root goes on, through the one-argument
      // constructor, so the result has variant 1. The found views serve here as a presence check,
      // and rootView must be a ConstraintLayout for the cast.
      return new ProductPageBinding((ConstraintLayout) rootView);
    }
    // Reached only by a break. For example, if position_txt_two is absent, the seven earlier
    // checks pass and the message ends with id/position_txt_two.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
