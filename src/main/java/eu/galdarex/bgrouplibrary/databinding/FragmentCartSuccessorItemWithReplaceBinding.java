/*
 * Binds the views of the fragment_cart_successor_item_with_replace layout, whose root is a
 * RelativeLayout, to typed final fields so callers reach each child without their own findViewById
 * calls. Callers either use one of the two inflate methods or pass an already inflated root to
 * bind. Both paths end in bind, which resolves every child and feeds the private constructor. Once
 * built, a binding cannot change, and getRoot returns the same root object for its whole life.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.CustomProgressBar;
import eu.galdarex.bgrouplibrary.views.PriceProgress;
import eu.galdarex.bgrouplibrary.views.TextViewFont;
import eu.galdarex.bgrouplibrary.views.ThumbnailView;

/**
 * Holds one resolved reference per required view. An instance exists only if every lookup in bind
 * succeeded, which is why each public field can carry a non-null annotation.
 */
public final class FragmentCartSuccessorItemWithReplaceBinding implements ViewBinding {
  /**
   * Root of the inflated layout. getRoot hands it out, and it is the same object as
   * cartSuccessorItemContent.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomProgressBar cartSuccessorAddToCartProgress;

  @NonNull
  public final TextViewFont cartSuccessorItemCode;

  @NonNull
  public final RelativeLayout cartSuccessorItemCodePriceWrapper;

  /**
   * Not a separate child: bind casts the root itself to fill this field, so changes made through
   * it also show on getRoot().
   */
  @NonNull
  public final RelativeLayout cartSuccessorItemContent;

  @NonNull
  public final ThumbnailView cartSuccessorItemImage;

  @NonNull
  public final FrameLayout cartSuccessorItemImageContainer;

  @NonNull
  public final TextViewFont cartSuccessorItemLabel;

  @NonNull
  public final PriceProgress cartSuccessorItemPrice;

  @NonNull
  public final TextView cartSuccessorItemPriceDisplayer;

  @NonNull
  public final CustomProgressBar cartSuccessorItemPriceLoading;

  @NonNull
  public final TextViewFont cartSuccessorItemTitle;

  @NonNull
  public final AppCompatImageView cartSuccessorReplaceButton;

  @NonNull
  public final TextView successorHeader;

  /**
   * Private, so the only way to get an instance is through bind, which ensures every argument was
   * found in the layout.
   */
  private FragmentCartSuccessorItemWithReplaceBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomProgressBar cartSuccessorAddToCartProgress,
      @NonNull TextViewFont cartSuccessorItemCode,
      @NonNull RelativeLayout cartSuccessorItemCodePriceWrapper,
      @NonNull RelativeLayout cartSuccessorItemContent, @NonNull ThumbnailView cartSuccessorItemImage,
      @NonNull FrameLayout cartSuccessorItemImageContainer,
      @NonNull TextViewFont cartSuccessorItemLabel, @NonNull PriceProgress cartSuccessorItemPrice,
      @NonNull TextView cartSuccessorItemPriceDisplayer,
      @NonNull CustomProgressBar cartSuccessorItemPriceLoading,
      @NonNull TextViewFont cartSuccessorItemTitle,
      @NonNull AppCompatImageView cartSuccessorReplaceButton, @NonNull TextView successorHeader) {
    this.rootView = rootView;
    this.cartSuccessorAddToCartProgress = cartSuccessorAddToCartProgress;
    this.cartSuccessorItemCode = cartSuccessorItemCode;
    this.cartSuccessorItemCodePriceWrapper = cartSuccessorItemCodePriceWrapper;
    this.cartSuccessorItemContent = cartSuccessorItemContent;
    this.cartSuccessorItemImage = cartSuccessorItemImage;
    this.cartSuccessorItemImageContainer = cartSuccessorItemImageContainer;
    this.cartSuccessorItemLabel = cartSuccessorItemLabel;
    this.cartSuccessorItemPrice = cartSuccessorItemPrice;
    this.cartSuccessorItemPriceDisplayer = cartSuccessorItemPriceDisplayer;
    this.cartSuccessorItemPriceLoading = cartSuccessorItemPriceLoading;
    this.cartSuccessorItemTitle = cartSuccessorItemTitle;
    this.cartSuccessorReplaceButton = cartSuccessorReplaceButton;
    this.successorHeader = successorHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCartSuccessorItemWithReplaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes are not turned into layout params
    // from any container; use the three-argument form when the item will live in a ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCartSuccessorItemWithReplaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so parent only supplies layout params here.
    // Attaching is done by hand below, which lets bind receive the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.fragment_cart_successor_item_with_replace, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView is called on null
    // and a NullPointerException is thrown before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child in a fixed order and stops at the first one that is absent. If two
   * children are missing, only the first in this order is named in the exception. On success every
   * reference goes to the constructor in one step.
   */
  @NonNull
  public static FragmentCartSuccessorItemWithReplaceBinding bind(@NonNull View rootView) {
    // On a missing child view, id names it for the exception below.
    int id;
    missingId: {
      id = R.id.cart_successor_add_to_cart_progress;
      CustomProgressBar cartSuccessorAddToCartProgress = ViewBindings.findChildViewById(rootView, id);
      if (cartSuccessorAddToCartProgress == null) {
        break missingId;
      }

      id = R.id.cart_successor_item_code;
      TextViewFont cartSuccessorItemCode = ViewBindings.findChildViewById(rootView, id);
      if (cartSuccessorItemCode == null) {
        break missingId;
      }

      id = R.id.cart_successor_item_code_price_wrapper;
      RelativeLayout cartSuccessorItemCodePriceWrapper = ViewBindings.findChildViewById(rootView, id);
      if (cartSuccessorItemCodePriceWrapper == null) {
        break missingId;
      }

      // The root doubles as the content container. A root that is not a RelativeLayout but holds
      // the first three children fails here with a ClassCastException rather than a missing-ID
      // error.
      RelativeLayout cartSuccessorItemContent = (RelativeLayout) rootView;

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

      id = R.id.cart_successor_item_price_displayer;
      TextView cartSuccessorItemPriceDisplayer = ViewBindings.findChildViewById(rootView, id);
      if (cartSuccessorItemPriceDisplayer == null) {
        break missingId;
      }

      id = R.id.cart_successor_item_price_loading;
      CustomProgressBar cartSuccessorItemPriceLoading = ViewBindings.findChildViewById(rootView, id);
      if (cartSuccessorItemPriceLoading == null) {
        break missingId;
      }

      id = R.id.cart_successor_item_title;
      TextViewFont cartSuccessorItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (cartSuccessorItemTitle == null) {
        break missingId;
      }

      id = R.id.cart_successor_replace_button;
      AppCompatImageView cartSuccessorReplaceButton = ViewBindings.findChildViewById(rootView, id);
      if (cartSuccessorReplaceButton == null) {
        break missingId;
      }

      id = R.id.successorHeader;
      TextView successorHeader = ViewBindings.findChildViewById(rootView, id);
      if (successorHeader == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The root is cast again for the
      // rootView argument, so rootView and cartSuccessorItemContent refer to the same view.
      return new FragmentCartSuccessorItemWithReplaceBinding((RelativeLayout) rootView,
          cartSuccessorAddToCartProgress, cartSuccessorItemCode, cartSuccessorItemCodePriceWrapper,
          cartSuccessorItemContent, cartSuccessorItemImage, cartSuccessorItemImageContainer,
          cartSuccessorItemLabel, cartSuccessorItemPrice, cartSuccessorItemPriceDisplayer,
          cartSuccessorItemPriceLoading, cartSuccessorItemTitle, cartSuccessorReplaceButton,
          successorHeader);
    }
    // Runs only after a break, when id still holds the last assigned ID. getResourceName turns it
    // into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
