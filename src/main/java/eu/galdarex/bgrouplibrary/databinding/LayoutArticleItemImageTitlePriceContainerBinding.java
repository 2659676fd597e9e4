/*
 * Binds the article row section that shows an image, a title and prices. Its ConstraintLayout root
 * holds an image container, an info container, a thumbnail, a nested title layout, gross and net
 * price views and a unit-price text. bind resolves the seven children in a fixed order. The title
 * is found as a plain View and wrapped in its own binding class, so its inner views are reached
 * through fragmentCartItemTitle. Any child that is not found stops bind with an exception naming
 * that child's resource.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.BasicPriceTextView;
import eu.galdarex.bgrouplibrary.views.ThumbnailView;
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable;

public final class LayoutArticleItemImageTitlePriceContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout cartItemImageContainer;

  @NonNull
  public final ConstraintLayout fragmentArticleInfoContainer;

  @NonNull
  public final ThumbnailView fragmentCartImage;

  /**
   * Holds the nested title layout's own binding rather than a view, built from the child found
   * under fragment_cart_item_title.
   */
  @NonNull
  public final FragmentCartItemTitleBinding fragmentCartItemTitle;

  @NonNull
  public final BasicPriceTextView fragmentCartPriceGross;

  @NonNull
  public final BasicPriceTextView fragmentCartPriceNet;

  @NonNull
  public final TextViewLocalizable fragmentCartUnitPrice;

  private LayoutArticleItemImageTitlePriceContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout cartItemImageContainer,
      @NonNull ConstraintLayout fragmentArticleInfoContainer,
      @NonNull ThumbnailView fragmentCartImage,
      @NonNull FragmentCartItemTitleBinding fragmentCartItemTitle,
      @NonNull BasicPriceTextView fragmentCartPriceGross,
      @NonNull BasicPriceTextView fragmentCartPriceNet,
      @NonNull TextViewLocalizable fragmentCartUnitPrice) {
    this.rootView = rootView;
    this.cartItemImageContainer = cartItemImageContainer;
    this.fragmentArticleInfoContainer = fragmentArticleInfoContainer;
    this.fragmentCartImage = fragmentCartImage;
    this.fragmentCartItemTitle = fragmentCartItemTitle;
    this.fragmentCartPriceGross = fragmentCartPriceGross;
    this.fragmentCartPriceNet = fragmentCartPriceNet;
    this.fragmentCartUnitPrice = fragmentCartUnitPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutArticleItemImageTitlePriceContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, the inflater uses it to build the root's layout params. The view is
   * attached only when attachToParent is true, and then parent must be non-null.
   */
  @NonNull
  public static LayoutArticleItemImageTitlePriceContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_article_item_image_title_price_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutArticleItemImageTitlePriceContainerBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so the exception below names the child that broke the chain. The
    // order is image container, info container, thumbnail, title, gross, net, unit price. If both
    // the thumbnail and the net price are missing, only fragment_cart_image is reported.
    int id;
    missingId: {
      id = R.id.cart_item_image_container;
      FrameLayout cartItemImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (cartItemImageContainer == null) {
        break missingId;
      }

      id = R.id.fragment_article_info_container;
      ConstraintLayout fragmentArticleInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentArticleInfoContainer == null) {
        break missingId;
      }

      id = R.id.fragment_cart_image;
      ThumbnailView fragmentCartImage = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCartImage == null) {
        break missingId;
      }

      id = R.id.fragment_cart_item_title;
      View fragmentCartItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCartItemTitle == null) {
        break missingId;
      }
      // Wrapping happens right after the null check and before the price lookups, so anything
      // FragmentCartItemTitleBinding.bind throws surfaces here before the later children are
      // checked.
      FragmentCartItemTitleBinding binding_fragmentCartItemTitle = FragmentCartItemTitleBinding.bind(fragmentCartItemTitle);

      id = R.id.fragment_cart_price_gross;
      BasicPriceTextView fragmentCartPriceGross = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCartPriceGross == null) {
        break missingId;
      }

      id = R.id.fragment_cart_price_net;
      BasicPriceTextView fragmentCartPriceNet = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCartPriceNet == null) {
        break missingId;
      }

      id = R.id.fragment_cart_unit_price;
      TextViewLocalizable fragmentCartUnitPrice = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCartUnitPrice == null) {
        break missingId;
      }

      // The root cast throws ClassCastException for a root that is not a ConstraintLayout.
      return new LayoutArticleItemImageTitlePriceContainerBinding((ConstraintLayout) rootView,
          cartItemImageContainer, fragmentArticleInfoContainer, fragmentCartImage,
          binding_fragmentCartItemTitle, fragmentCartPriceGross, fragmentCartPriceNet,
          fragmentCartUnitPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
