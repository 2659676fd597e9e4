/*
 * Gives typed access to three child views of view_cart_amount_button: an EditTextSingleTextWatcher
 * and two AppCompatImageViews. inflate inserts the layout directly into a required parent and
 * binds that parent, so the root it exposes is the caller's ViewGroup. bind on its own can wrap
 * any view that already contains the three IDs.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.EditTextSingleTextWatcher;

public final class ViewCartAmountButtonBinding implements ViewBinding {
  /**
   * Holds either the parent given to inflate or the view passed to bind; no cast is applied, so
   * any View type is accepted.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final EditTextSingleTextWatcher fragmentCartAmount;

  @NonNull
  public final AppCompatImageView fragmentCartMinus;

  @NonNull
  public final AppCompatImageView fragmentCartPlus;

  private ViewCartAmountButtonBinding(@NonNull View rootView,
      @NonNull EditTextSingleTextWatcher fragmentCartAmount,
      @NonNull AppCompatImageView fragmentCartMinus,
      @NonNull AppCompatImageView fragmentCartPlus) {
    this.rootView = rootView;
    this.fragmentCartAmount = fragmentCartAmount;
    this.fragmentCartMinus = fragmentCartMinus;
    this.fragmentCartPlus = fragmentCartPlus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCartAmountButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null is rejected before anything is inflated, with "parent" as the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    inflater.inflate(R.layout.view_cart_amount_button, parent);
    // Binds against parent rather than an inflated root, since the line above added the layout's
    // views into parent.
    return bind(parent);
  }

  @NonNull
  public static ViewCartAmountButtonBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be named in the error.
    int id;
    // Lookups run in the order amount, minus, plus, and stop at the first view that is absent.
    missingId: {
      id = R.id.fragment_cart_amount;
      EditTextSingleTextWatcher fragmentCartAmount = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCartAmount == null) {
        break missingId;
      }

      id = R.id.fragment_cart_minus;
      AppCompatImageView fragmentCartMinus = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCartMinus == null) {
        break missingId;
      }

      id = R.id.fragment_cart_plus;
      AppCompatImageView fragmentCartPlus = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCartPlus == null) {
        break missingId;
      }

      return new ViewCartAmountButtonBinding(rootView, fragmentCartAmount, fragmentCartMinus,
          fragmentCartPlus);
    }
    // Example: if fragment_cart_minus is missing, the amount view was found, id is
    // R.id.fragment_cart_minus, and that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
