/*
 * Binds a filter row laid out in a LinearLayout: a decline button, a name label, a progress bar
 * and a spinner for the value. inflate hands the freshly inflated root to bind. bind checks each
 * child by id in a fixed order and builds the holder, or throws NullPointerException naming the
 * first id not found. productFilterLayout is not looked up by id; it is the root itself, so it and
 * getRoot return the same object.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.CustomProgressBar;
import eu.galdarex.bgrouplibrary.views.TextViewFont;

public final class ListItemFilterBinding implements ViewBinding {
  /**
   * Root LinearLayout, shared with productFilterLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton productFilterDecline;

  @NonNull
  public final LinearLayout productFilterLayout;

  @NonNull
  public final TextViewFont productFilterName;

  @NonNull
  public final CustomProgressBar productFilterProgress;

  @NonNull
  public final AppCompatSpinner productFilterValue;

  private ListItemFilterBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton productFilterDecline,
      @NonNull LinearLayout productFilterLayout, @NonNull TextViewFont productFilterName,
      @NonNull CustomProgressBar productFilterProgress,
      @NonNull AppCompatSpinner productFilterValue) {
    this.rootView = rootView;
    this.productFilterDecline = productFilterDecline;
    this.productFilterLayout = productFilterLayout;
    this.productFilterName = productFilterName;
    this.productFilterProgress = productFilterProgress;
    this.productFilterValue = productFilterValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the row's own root as the result, while any parent still
    // provides layout parameters.
    View root = inflater.inflate(R.layout.list_item_filter, parent, false);
    // Passing attachToParent as true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The decline button is checked before the root is cast, so a missing button yields the
      // NullPointerException even if the root is not a LinearLayout.
      id = R.id.product_filter_decline;
      AppCompatImageButton productFilterDecline = ViewBindings.findChildViewById(rootView, id);
      if (productFilterDecline == null) {
        break missingId;
      }

      // This is a cast rather than a lookup; a root that is not a LinearLayout throws
      // ClassCastException here, once the decline check has passed.
      LinearLayout productFilterLayout = (LinearLayout) rootView;

      id = R.id.product_filter_name;
      TextViewFont productFilterName = ViewBindings.findChildViewById(rootView, id);
      if (productFilterName == null) {
        break missingId;
      }

      id = R.id.product_filter_progress;
      CustomProgressBar productFilterProgress = ViewBindings.findChildViewById(rootView, id);
      if (productFilterProgress == null) {
        break missingId;
      }

      id = R.id.product_filter_value;
      // findChildViewById is generic, so a view of a different class under this id fails with
      // ClassCastException at this assignment instead of returning null.
      AppCompatSpinner productFilterValue = ViewBindings.findChildViewById(rootView, id);
      if (productFilterValue == null) {
        break missingId;
      }

      return new ListItemFilterBinding((LinearLayout) rootView, productFilterDecline,
          productFilterLayout, productFilterName, productFilterProgress, productFilterValue);
    }
    // id holds whichever lookup broke out, for example R.id.product_filter_progress when the
    // progress bar is absent, and getResourceName turns it into the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
