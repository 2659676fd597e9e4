/*
 * Wraps the item_promotion_detail layout so callers reach its fifteen child views through typed
 * final fields instead of repeated lookups. Both inflate overloads end in bind, and callers can
 * also hand bind a view they inflated themselves. bind looks up every child in a fixed order and
 * constructs the instance only when all of them are found. The object holds only references set
 * once in the private constructor, so it reflects whichever view tree it was bound to.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.BasicPriceTextView;
import eu.galdarex.bgrouplibrary.views.CustomProgressBar;
import eu.galdarex.bgrouplibrary.views.TextViewFont;
import eu.galdarex.bgrouplibrary.views.ThumbnailView;

/**
 * A view binding class for the layout {@code item_promotion_detail}.
 */
public final class ItemPromotionDetailBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout; a root of any other type fails in bind
   * before a binding exists.
   */
  private final ConstraintLayout rootView;
  /**
   * Every public field below is non-null once construction succeeds, because bind returns only
   * after each lookup found its view.
   */
  public final ImageView addToCart;
  public final CustomProgressBar addToCartProgress;
  public final TextView orderEntryAmount;
  public final TextView orderEntryAvailability;
  public final ImageView orderEntryAvailabilityIcon;
  public final CustomProgressBar orderEntryAvailabilityProgress;
  public final View orderEntryDivider;
  public final ThumbnailView orderEntryImage;
  public final TextView orderEntryPosition;
  public final BasicPriceTextView orderEntryPrice;
  public final TextView orderEntrySubtitle;
  public final TextViewFont orderEntryTitle;
  public final TextViewFont orderEntryTotal;
  public final TextView orderEntryUnit;
  public final View orderEntryView;

  /**
   * Performs no checks of its own; the non-null guarantee for the fields comes entirely from bind,
   * which is the only caller.
   */
  private ItemPromotionDetailBinding(ConstraintLayout rootView, ImageView addToCart,
      CustomProgressBar addToCartProgress, TextView orderEntryAmount,
      TextView orderEntryAvailability, ImageView orderEntryAvailabilityIcon,
      CustomProgressBar orderEntryAvailabilityProgress, View orderEntryDivider,
      ThumbnailView orderEntryImage, TextView orderEntryPosition, BasicPriceTextView orderEntryPrice,
      TextView orderEntrySubtitle, TextViewFont orderEntryTitle, TextViewFont orderEntryTotal,
      TextView orderEntryUnit, View orderEntryView) {
    this.rootView = rootView;
    this.addToCart = addToCart;
    this.addToCartProgress = addToCartProgress;
    this.orderEntryAmount = orderEntryAmount;
    this.orderEntryAvailability = orderEntryAvailability;
    this.orderEntryAvailabilityIcon = orderEntryAvailabilityIcon;
    this.orderEntryAvailabilityProgress = orderEntryAvailabilityProgress;
    this.orderEntryDivider = orderEntryDivider;
    this.orderEntryImage = orderEntryImage;
    this.orderEntryPosition = orderEntryPosition;
    this.orderEntryPrice = orderEntryPrice;
    this.orderEntrySubtitle = orderEntrySubtitle;
    this.orderEntryTitle = orderEntryTitle;
    this.orderEntryTotal = orderEntryTotal;
    this.orderEntryUnit = orderEntryUnit;
    this.orderEntryView = orderEntryView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates an instance of {@link ItemPromotionDetailBinding}
   *   from the given {@link LayoutInflater}, without a parent.
   */
  public static ItemPromotionDetailBinding inflate(LayoutInflater layoutInflater) {
    // A null parent means the root's layout_ attributes get no layout params from a container, and
    // nothing is attached.
    return inflate(layoutInflater, null, false);
  }

  /**
   * Inflates an instance of {@link ItemPromotionDetailBinding} from the given
   * <var>layoutInflater</var>, optionally attaching it to <var>parent</var> as
   * a {@code boolean} indicates.
   */
  public static ItemPromotionDetailBinding inflate(LayoutInflater layoutInflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false here even when attachment is wanted matters: with false LayoutInflater returns
    // the layout's own root, while true would return parent and bind would search and cast the
    // wrong view.
    View view = layoutInflater.inflate(R.layout.item_promotion_detail, parent, false);
    // Attachment is done by hand so bind still receives the inflated root; a true flag with a null
    // parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds the given {@code root} view to its view binding instance.
   *
   * @throws NullPointerException if any of the required views cannot be found in it.
   *
   * @return a new fully bound view binding instance.
   */
  public static ItemPromotionDetailBinding bind(View root) {
    // Declared outside the labeled block so that after a break it still holds the ID of the lookup
    // that failed.
    int id;
    // The labeled block is the single failure exit, and lookups run in a fixed order so the error
    // names the first missing view; e.g. with both order_entry_price and order_entry_unit absent,
    // only order_entry_price is reported.
    missingId: {
      id = R.id.add_to_cart;
      // findChildViewById searches root's descendants, and its generic result is cast to the
      // declared type, so a view with this ID but another class throws ClassCastException rather
      // than taking the null branch.
      ImageView addToCart = ViewBindings.findChildViewById(root, id);
      if (addToCart == null) {
        break missingId;
      }

      id = R.id.add_to_cart_progress;
      CustomProgressBar addToCartProgress = ViewBindings.findChildViewById(root, id);
      if (addToCartProgress == null) {
        break missingId;
      }

      id = R.id.order_entry_amount;
      TextView orderEntryAmount = ViewBindings.findChildViewById(root, id);
      if (orderEntryAmount == null) {
        break missingId;
      }

      id = R.id.order_entry_availability;
      TextView orderEntryAvailability = ViewBindings.findChildViewById(root, id);
      if (orderEntryAvailability == null) {
        break missingId;
      }

      id = R.id.order_entry_availability_icon;
      ImageView orderEntryAvailabilityIcon = ViewBindings.findChildViewById(root, id);
      if (orderEntryAvailabilityIcon == null) {
        break missingId;
      }

      id = R.id.order_entry_availability_progress;
      CustomProgressBar orderEntryAvailabilityProgress = ViewBindings.findChildViewById(root, id);
      if (orderEntryAvailabilityProgress == null) {
        break missingId;
      }

      id = R.id.order_entry_divider;
      View orderEntryDivider = ViewBindings.findChildViewById(root, id);
      if (orderEntryDivider == null) {
        break missingId;
      }

      id = R.id.order_entry_image;
      ThumbnailView orderEntryImage = ViewBindings.findChildViewById(root, id);
      if (orderEntryImage == null) {
        break missingId;
      }

      id = R.id.order_entry_position;
      TextView orderEntryPosition = ViewBindings.findChildViewById(root, id);
      if (orderEntryPosition == null) {
        break missingId;
      }

      id = R.id.order_entry_price;
      BasicPriceTextView orderEntryPrice = ViewBindings.findChildViewById(root, id);
      if (orderEntryPrice == null) {
        break missingId;
      }

      id = R.id.order_entry_subtitle;
      TextView orderEntrySubtitle = ViewBindings.findChildViewById(root, id);
      if (orderEntrySubtitle == null) {
        break missingId;
      }

      id = R.id.order_entry_title;
      TextViewFont orderEntryTitle = ViewBindings.findChildViewById(root, id);
      if (orderEntryTitle == null) {
        break missingId;
      }

      id = R.id.order_entry_total;
      TextViewFont orderEntryTotal = ViewBindings.findChildViewById(root, id);
      if (orderEntryTotal == null) {
        break missingId;
      }

      id = R.id.order_entry_unit;
      TextView orderEntryUnit = ViewBindings.findChildViewById(root, id);
      if (orderEntryUnit == null) {
        break missingId;
      }

      id = R.id.order_entry_view;
      View orderEntryView = ViewBindings.findChildViewById(root, id);
      if (orderEntryView == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded.
      return new ItemPromotionDetailBinding((ConstraintLayout) root, addToCart, addToCartProgress,
          orderEntryAmount, orderEntryAvailability, orderEntryAvailabilityIcon,
          orderEntryAvailabilityProgress, orderEntryDivider, orderEntryImage, orderEntryPosition,
          orderEntryPrice, orderEntrySubtitle, orderEntryTitle, orderEntryTotal, orderEntryUnit,
          orderEntryView);
    }
    // Turns the numeric ID into its package:type/name form so the message is readable.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
