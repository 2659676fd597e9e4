/*
 * Binds the fragment_cart_successor_item layout, a LinearLayout root holding a code, a label and a
 * title (TextViewFont), an image inside an image container, and a PriceProgress price. bind
 * resolves five of the six child fields by id lookup in a fixed order, while the content field is
 * taken from the root itself. It constructs the object only when every lookup succeeds. The first
 * missing id stops the search and is reported in a NullPointerException.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.PriceProgress;
import eu.galdarex.bgrouplibrary.views.TextViewFont;
import eu.galdarex.bgrouplibrary.views.ThumbnailView;

public final class FragmentCartSuccessorItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewFont cartSuccessorItemCode;

  /**
   * Refers to the same LinearLayout object as rootView and getRoot, so changes made through either
   * are made to one view.
   */
  @NonNull
  public final LinearLayout cartSuccessorItemContent;

  @NonNull
  public final ThumbnailView cartSuccessorItemImage;

  @NonNull
  public final FrameLayout cartSuccessorItemImageContainer;

  @NonNull
  public final TextViewFont cartSuccessorItemLabel;

  @NonNull
  public final PriceProgress cartSuccessorItemPrice;

  @NonNull
  public final TextViewFont cartSuccessorItemTitle;

  private FragmentCartSuccessorItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewFont cartSuccessorItemCode, @NonNull LinearLayout cartSuccessorItemContent,
      @NonNull ThumbnailView cartSuccessorItemImage,
      @NonNull FrameLayout cartSuccessorItemImageContainer,
      @NonNull TextViewFont cartSuccessorItemLabel,
      @NonNull PriceProgress cartSuccessorItemPrice, @NonNull TextViewFont cartSuccessorItemTitle) {
    this.rootView = rootView;
    this.cartSuccessorItemCode = cartSuccessorItemCode;
    this.cartSuccessorItemContent = cartSuccessorItemContent;
    this.cartSuccessorItemImage = cartSuccessorItemImage;
    this.cartSuccessorItemImageContainer = cartSuccessorItemImageContainer;
    this.cartSuccessorItemLabel = cartSuccessorItemLabel;
    this.cartSuccessorItemPrice = cartSuccessorItemPrice;
    this.cartSuccessorItemTitle = cartSuccessorItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCartSuccessorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCartSuccessorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cart_successor_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCartSuccessorItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The code view is looked up first; if it is absent, the root is never cast and the message
      // names cart_successor_item_code.
      id = R.id.cart_successor_item_code;
      TextViewFont cartSuccessorItemCode = ViewBindings.findChildViewById(rootView, id);
      if (cartSuccessorItemCode == null) {
        break missingId;
      }

      // The root layout itself serves as the content container
      LinearLayout cartSuccessorItemContent = (LinearLayout) rootView;

      // The image and its container are two separate ids, each searched from the root rather than
      // the image from the container; both must exist.
      id = R.id.cart_successor_item_image;
      ThumbnailView cartSuccessorItemImage = ViewBindings.findChildViewById(rootView, id);
      if (cartSuccessorItemImage == null) {
        break missingId;
      }

      id = R.id.cart_successor_item_image_container;
      FrameLayout cartSuccessorItemImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (cartSuccessorItemImageContainer == null) {
        break missingId;
      }

      id = R.id.cart_successor_item_label;
      TextViewFont cartSuccessorItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (cartSuccessorItemLabel == null) {
        break missingId;
      }

      id = R.id.cart_successor_item_price;
      PriceProgress cartSuccessorItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (cartSuccessorItemPrice == null) {
        break missingId;
      }

      // The title is the last lookup, so a break here means the previous views were all found and
      // id names cart_successor_item_title.
      id = R.id.cart_successor_item_title;
      TextViewFont cartSuccessorItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (cartSuccessorItemTitle == null) {
        break missingId;
      }

      // rootView is cast a second time here for the root field; both casts yield the same object,
      // and a root that is not a LinearLayout would already have failed at the earlier cast.
      return new FragmentCartSuccessorItemBinding((LinearLayout) rootView, cartSuccessorItemCode,
          cartSuccessorItemContent, cartSuccessorItemImage, cartSuccessorItemImageContainer,
          cartSuccessorItemLabel, cartSuccessorItemPrice, cartSuccessorItemTitle);
    }
    // Because content needs no lookup, it can never be the id named in this message; only the five
    // looked-up ids can appear.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
