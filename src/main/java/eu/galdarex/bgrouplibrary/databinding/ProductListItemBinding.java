/*
 * Binds a product list row laid out in a ConstraintLayout, holding seven required children: a cart
 * image, its progress bar, a thumbnail and four text views. Either inflate overload builds the row
 * and passes it to bind. bind looks up the children in declaration order and throws a
 * NullPointerException carrying the resource name of the first one missing. A returned binding
 * therefore has every field set.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.CustomProgressBar;
import eu.galdarex.bgrouplibrary.views.TextViewFont;
import eu.galdarex.bgrouplibrary.views.ThumbnailView;

/**
 * A view binding for {@code R.layout.product_list_item}
 */
public final class ProductListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView cart;

  @NonNull
  public final CustomProgressBar cartProgress;

  @NonNull
  public final TextViewFont code;

  @NonNull
  public final ThumbnailView image;

  @NonNull
  public final TextViewFont quantity;

  @NonNull
  public final TextViewFont subtitle;

  @NonNull
  public final TextViewFont title;

  /**
   * Reachable only from bind, after all seven children have been found.
   */
  private ProductListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView cart, @NonNull CustomProgressBar cartProgress,
      @NonNull TextViewFont code, @NonNull ThumbnailView image, @NonNull TextViewFont quantity,
      @NonNull TextViewFont subtitle, @NonNull TextViewFont title) {
    this.rootView = rootView;
    this.cart = cart;
    this.cartProgress = cartProgress;
    this.code = code;
    this.image = image;
    this.quantity = quantity;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the row is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the parent only provides layout params. Attaching, when asked
    // for, is the separate addView below and requires a non-null parent.
    View root = inflater.inflate(R.layout.product_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductListItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then holds that child's ID.
    int id;
    // Lookups run cart, cart_progress, code, image, quantity, subtitle, title. If only quantity is
    // absent, the first four pass and the error names R.id.quantity's resource.
    missingId: {
      id = R.id.cart;
      AppCompatImageView cart = ViewBindings.findChildViewById(rootView, id);
      if (cart == null) {
        break missingId;
      }

      id = R.id.cart_progress;
      CustomProgressBar cartProgress = ViewBindings.findChildViewById(rootView, id);
      if (cartProgress == null) {
        break missingId;
      }

      id = R.id.code;
      TextViewFont code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.image;
      ThumbnailView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.quantity;
      TextViewFont quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextViewFont subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewFont title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout throws ClassCastException if the bound view has
      // another root type.
      return new ProductListItemBinding((ConstraintLayout) rootView, cart, cartProgress, code,
          image, quantity, subtitle, title);
    }
    // Converts the failing numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
