package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;

/**
 * A view binding class for the layout {@code item_promotion_detail_header}.
 */
public final class ItemPromotionDetailHeaderBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final TextView promoContainedLabel;
  public final TextView promoName;
  public final TextView promoPrice;
  public final TextView promoPriceLabel;
  public final TextView promoValid;
  /**
   * Bound from R.id.view. It has nothing to do with the local variable named view in inflate.
   */
  public final View view;

  private ItemPromotionDetailHeaderBinding(ConstraintLayout rootView, TextView promoContainedLabel,
      TextView promoName, TextView promoPrice, TextView promoPriceLabel, TextView promoValid,
      View view) {
    this.rootView = rootView;
    this.promoContainedLabel = promoContainedLabel;
    this.promoName = promoName;
    this.promoPrice = promoPrice;
    this.promoPriceLabel = promoPriceLabel;
    this.promoValid = promoValid;
    this.view = view;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates an instance of {@link ItemPromotionDetailHeaderBinding}
   *   from the given {@link LayoutInflater}, without a parent.
   */
  public static ItemPromotionDetailHeaderBinding inflate(LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  /**
   * Inflates an instance of {@link ItemPromotionDetailHeaderBinding} from the given
   * <var>layoutInflater</var>, optionally attaching it to <var>parent</var> as
   * a {@code boolean} indicates.
   */
  public static ItemPromotionDetailHeaderBinding inflate(LayoutInflater layoutInflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams, but attaching is done separately below so that bind
    // receives the inflated root. A null parent with attachToParent true fails at addView.
    View view = layoutInflater.inflate(R.layout.item_promotion_detail_header, parent, false);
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
  public static ItemPromotionDetailHeaderBinding bind(View root) {
    int id;
    // Stops at the first missing view. id then names that view, and checks after it are never run.
    missingId: {
      id = R.id.promoContainedLabel;
      TextView promoContainedLabel = ViewBindings.findChildViewById(root, id);
      if (promoContainedLabel == null) {
        break missingId;
      }

      id = R.id.promoName;
      TextView promoName = ViewBindings.findChildViewById(root, id);
      if (promoName == null) {
        break missingId;
      }

      id = R.id.promoPrice;
      TextView promoPrice = ViewBindings.findChildViewById(root, id);
      if (promoPrice == null) {
        break missingId;
      }

      id = R.id.promoPriceLabel;
      TextView promoPriceLabel = ViewBindings.findChildViewById(root, id);
      if (promoPriceLabel == null) {
        break missingId;
      }

      id = R.id.promoValid;
      TextView promoValid = ViewBindings.findChildViewById(root, id);
      if (promoValid == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(root, id);
      if (view == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if root is not a ConstraintLayout.
      return new ItemPromotionDetailHeaderBinding((ConstraintLayout) root, promoContainedLabel,
          promoName, promoPrice, promoPriceLabel, promoValid, view);
    }
    // Only reached after a break, with id set to the missing view's ID.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
