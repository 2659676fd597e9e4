/*
 * Wraps a product item layout whose root is a ConstraintLayout and exposes nine of its child views
 * as final fields, so callers avoid repeated lookups. Both inflate overloads build the view tree
 * and pass its root to bind, and bind can also be called on a view inflated elsewhere from the
 * same layout. bind resolves each required child in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. As a result, an instance exists only
 * when every field holds a view, and the fields never change after the private constructor sets
 * them.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.BrandView;
import eu.galdarex.bgrouplibrary.views.ImageViewAbo;
import eu.galdarex.bgrouplibrary.views.PriceProgress;
import eu.galdarex.bgrouplibrary.views.StoererGroupView;
import eu.galdarex.bgrouplibrary.views.TextViewFont;
import eu.galdarex.bgrouplibrary.views.ThumbnailView;

/**
 * A view binding for {@code R.layout.product_activity_item}
 */
public final class ProductActivityItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to ConstraintLayout, so a root of another
   * type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final View frame;

  @NonNull
  public final BrandView productAdapterItemLayoutBrand;

  @NonNull
  public final ThumbnailView productAdapterItemLayoutImage;

  @NonNull
  public final PriceProgress productAdapterItemLayoutPrice;

  @NonNull
  public final ImageViewAbo productAdapterItemLayoutStoererAbo;

  @NonNull
  public final TextViewFont productAdapterItemLayoutSubtitle;

  @NonNull
  public final TextViewFont productAdapterItemLayoutTitle;

  @NonNull
  public final StoererGroupView stoererGroupView;

  /**
   * Private, so instances come only from bind, which has already checked that every child argument
   * is non-null.
   */
  private ProductActivityItemBinding(@NonNull ConstraintLayout rootView, @NonNull Space bottomSpace,
      @NonNull View frame, @NonNull BrandView productAdapterItemLayoutBrand,
      @NonNull ThumbnailView productAdapterItemLayoutImage,
      @NonNull PriceProgress productAdapterItemLayoutPrice,
      @NonNull ImageViewAbo productAdapterItemLayoutStoererAbo,
      @NonNull TextViewFont productAdapterItemLayoutSubtitle,
      @NonNull TextViewFont productAdapterItemLayoutTitle,
      @NonNull StoererGroupView stoererGroupView) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.frame = frame;
    this.productAdapterItemLayoutBrand = productAdapterItemLayoutBrand;
    this.productAdapterItemLayoutImage = productAdapterItemLayoutImage;
    this.productAdapterItemLayoutPrice = productAdapterItemLayoutPrice;
    this.productAdapterItemLayoutStoererAbo = productAdapterItemLayoutStoererAbo;
    this.productAdapterItemLayoutSubtitle = productAdapterItemLayoutSubtitle;
    this.productAdapterItemLayoutTitle = productAdapterItemLayoutTitle;
    this.stoererGroupView = stoererGroupView;
  }

  /**
   * Narrowed from View to ConstraintLayout, so callers get the concrete root type without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductActivityItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root receives no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductActivityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot as false even when a parent is given, so the parent only supplies layout
    // params. Attaching happens in the explicit addView below, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.product_activity_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Sending every inflated tree through bind means it is checked the same way as a view passed
    // in directly.
    return bind(root);
  }

  @NonNull
  public static ProductActivityItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then holds that child's ID.
    int id;
    // Example: if bottomSpace is found but frame is not, id is R.id.frame when the break runs. The
    // message then ends with that ID's resource name, in the form package:id/frame.
    missingId: {
      id = R.id.bottomSpace;
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.frame;
      View frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.product_adapter_item_layout_brand;
      BrandView productAdapterItemLayoutBrand = ViewBindings.findChildViewById(rootView, id);
      if (productAdapterItemLayoutBrand == null) {
        break missingId;
      }

      id = R.id.product_adapter_item_layout_image;
      ThumbnailView productAdapterItemLayoutImage = ViewBindings.findChildViewById(rootView, id);
      if (productAdapterItemLayoutImage == null) {
        break missingId;
      }

      id = R.id.product_adapter_item_layout_price;
      PriceProgress productAdapterItemLayoutPrice = ViewBindings.findChildViewById(rootView, id);
      if (productAdapterItemLayoutPrice == null) {
        break missingId;
      }

      id = R.id.product_adapter_item_layout_stoerer_abo;
      ImageViewAbo productAdapterItemLayoutStoererAbo = ViewBindings.findChildViewById(rootView, id);
      if (productAdapterItemLayoutStoererAbo == null) {
        break missingId;
      }

      id = R.id.product_adapter_item_layout_subtitle;
      TextViewFont productAdapterItemLayoutSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (productAdapterItemLayoutSubtitle == null) {
        break missingId;
      }

      id = R.id.product_adapter_item_layout_title;
      TextViewFont productAdapterItemLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (productAdapterItemLayoutTitle == null) {
        break missingId;
      }

      id = R.id.stoererGroupView;
      StoererGroupView stoererGroupView = ViewBindings.findChildViewById(rootView, id);
      if (stoererGroupView == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The root cast happens here, so a missing
      // child is reported before a wrong root type.
      return new ProductActivityItemBinding((ConstraintLayout) rootView, bottomSpace, frame,
          productAdapterItemLayoutBrand, productAdapterItemLayoutImage,
          productAdapterItemLayoutPrice, productAdapterItemLayoutStoererAbo,
          productAdapterItemLayoutSubtitle, productAdapterItemLayoutTitle, stoererGroupView);
    }
    // Turns the numeric ID into its resource name, so the message says which view the layout lacks
    // instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
