/*
 * Binds a planned-order header layout whose RelativeLayout root also serves as the header field,
 * alongside a title text view and an included reload-button binding. The inflate overloads and
 * bind share one path: bind builds the nested binding, looks up the title and throws, naming the
 * first required child it cannot find.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.TextViewFont;

public final class FragmentCheckoutPlannedOrderHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView, because bind assigns the root view to both.
   */
  @NonNull
  public final RelativeLayout fragmentCheckoutPlannedOrderHeader;

  /**
   * Nested binding created from the included view, so that include's children are reached through
   * it.
   */
  @NonNull
  public final CommonReloadButtonBinding fragmentCheckoutPlannedOrderHeaderError;

  @NonNull
  public final TextViewFont fragmentCheckoutPlannedOrderHeaderTitle;

  private FragmentCheckoutPlannedOrderHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout fragmentCheckoutPlannedOrderHeader,
      @NonNull CommonReloadButtonBinding fragmentCheckoutPlannedOrderHeaderError,
      @NonNull TextViewFont fragmentCheckoutPlannedOrderHeaderTitle) {
    this.rootView = rootView;
    this.fragmentCheckoutPlannedOrderHeader = fragmentCheckoutPlannedOrderHeader;
    this.fragmentCheckoutPlannedOrderHeaderError = fragmentCheckoutPlannedOrderHeaderError;
    this.fragmentCheckoutPlannedOrderHeaderTitle = fragmentCheckoutPlannedOrderHeaderTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckoutPlannedOrderHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckoutPlannedOrderHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater returning the header root instead of the parent; addView
    // below does any attachment.
    View root = inflater.inflate(R.layout.fragment_checkout_planned_order_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckoutPlannedOrderHeaderBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its ID so the error can name it.
    int id;
    missingId: {
      // Taken from the root itself, because findChildViewById skips the view it is called on; no
      // id is assigned here, so this step is never the one reported missing.
      RelativeLayout fragmentCheckoutPlannedOrderHeader = (RelativeLayout) rootView;

      id = R.id.fragment_checkout_planned_order_header_error;
      View fragmentCheckoutPlannedOrderHeaderError = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCheckoutPlannedOrderHeaderError == null) {
        break missingId;
      }
      // Built before the title lookup, so the nested bind runs even when the title later turns out
      // to be absent and the whole call throws.
      CommonReloadButtonBinding binding_fragmentCheckoutPlannedOrderHeaderError = CommonReloadButtonBinding.bind(fragmentCheckoutPlannedOrderHeaderError);

      id = R.id.fragment_checkout_planned_order_header_title;
      TextViewFont fragmentCheckoutPlannedOrderHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCheckoutPlannedOrderHeaderTitle == null) {
        break missingId;
      }

      return new FragmentCheckoutPlannedOrderHeaderBinding((RelativeLayout) rootView,
          fragmentCheckoutPlannedOrderHeader, binding_fragmentCheckoutPlannedOrderHeaderError,
          fragmentCheckoutPlannedOrderHeaderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
