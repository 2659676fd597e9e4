/*
 * Binds the carousel variant of a product item: a ConstraintLayout root plus nine required child
 * views, held in public final fields. The inflate overloads create the tree and delegate to bind,
 * which finds each child by ID in a fixed sequence. bind stops at the first absent view and
 * reports it with a NullPointerException, so a constructed binding never holds a null field. Each
 * instance belongs to one inflated tree and cannot be re-pointed at another.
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
 * A view binding for {@code R.layout.product_carousel_item}
 */
public final class ProductCarouselItemBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is the same view that bind received, cast to
   * ConstraintLayout.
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
   * Only bind calls this, and only once every lookup has returned a view.
   */
  private ProductCarouselItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space bottomSpace, @NonNull View frame,
      @NonNull BrandView productAdapterItemLayoutBrand,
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
   * Returns the ConstraintLayout type instead of plain View, so no cast is needed at call sites.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductCarouselItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching, for callers that will place the root themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only shapes the layout params here because attachToRoot is false.
    // The addView below does the attaching and would fail on a null parent if attachToParent were
    // true.
    View root = inflater.inflate(R.layout.product_carousel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Checks the new tree immediately, so a layout lacking a required child fails at inflation
    // time rather than when a field is first used.
    return bind(root);
  }

  @NonNull
  public static ProductCarouselItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then holds that child's ID.
    int id;
    // Example: with every view present except stoererGroupView, the first eight lookups pass, id
    // is left at R.id.stoererGroupView, and the exception names that ID.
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

      // Every local here is non-null at this point because each lookup above breaks out on null.
      return new ProductCarouselItemBinding((ConstraintLayout) rootView, bottomSpace, frame,
          productAdapterItemLayoutBrand, productAdapterItemLayoutImage,
          productAdapterItemLayoutPrice, productAdapterItemLayoutStoererAbo,
          productAdapterItemLayoutSubtitle, productAdapterItemLayoutTitle, stoererGroupView);
    }
    // Runs only after a break, with id still set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
