/*
 * Wraps the inflated checkout payment layout, whose root is a SwipeRefreshLayout, with typed
 * references to its scroll container, frame layout, next button, toolbar, department view and an
 * included header binding. Both inflate overloads only produce the root view and pass it to bind.
 * bind looks up each required child by ID and constructs the object only after all of them are
 * found. The first absent child stops the sequence with a NullPointerException that names its
 * resource.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.AdvancedToolbar;
import eu.galdarex.bgrouplibrary.views.DepartmentView;
import eu.galdarex.bgrouplibrary.views.localization.ButtonLocalizable;

public final class FragmentCheckoutPaymentBinding implements ViewBinding {
  /**
   * Layout root, returned by getRoot; bind casts the same root view for
   * fragmentCheckoutPaymentSwipeRefreshLayout, so both fields hold one object.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final NestedScrollView fragmentCheckoutFrameContainer;

  /**
   * Built by calling the header binding's own bind on the included view, so the header's children
   * are reached through this object.
   */
  @NonNull
  public final FragmentCheckoutShippingHeaderBinding fragmentCheckoutPaymentHeaderPaymentMode;

  @NonNull
  public final ButtonLocalizable fragmentCheckoutPaymentNext;

  @NonNull
  public final SwipeRefreshLayout fragmentCheckoutPaymentSwipeRefreshLayout;

  @NonNull
  public final FrameLayout fragmentPaymentFrameLayout;

  @NonNull
  public final AdvancedToolbar fragmentPaymentToolbar;

  @NonNull
  public final DepartmentView toolbarDepartment;

  /**
   * Private, and bind calls it only after every lookup has returned non-null, so no field is ever
   * null.
   */
  private FragmentCheckoutPaymentBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull NestedScrollView fragmentCheckoutFrameContainer,
      @NonNull FragmentCheckoutShippingHeaderBinding fragmentCheckoutPaymentHeaderPaymentMode,
      @NonNull ButtonLocalizable fragmentCheckoutPaymentNext,
      @NonNull SwipeRefreshLayout fragmentCheckoutPaymentSwipeRefreshLayout,
      @NonNull FrameLayout fragmentPaymentFrameLayout, @NonNull AdvancedToolbar fragmentPaymentToolbar,
      @NonNull DepartmentView toolbarDepartment) {
    this.rootView = rootView;
    this.fragmentCheckoutFrameContainer = fragmentCheckoutFrameContainer;
    this.fragmentCheckoutPaymentHeaderPaymentMode = fragmentCheckoutPaymentHeaderPaymentMode;
    this.fragmentCheckoutPaymentNext = fragmentCheckoutPaymentNext;
    this.fragmentCheckoutPaymentSwipeRefreshLayout = fragmentCheckoutPaymentSwipeRefreshLayout;
    this.fragmentPaymentFrameLayout = fragmentPaymentFrameLayout;
    this.fragmentPaymentToolbar = fragmentPaymentToolbar;
    this.toolbarDepartment = toolbarDepartment;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckoutPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckoutPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because LayoutInflater would otherwise return
    // the parent instead of the layout root that bind needs; parent still supplies the root's
    // layout parameters.
    View root = inflater.inflate(R.layout.fragment_checkout_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckoutPaymentBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its ID so the error can name it.
    int id;
    // Each step sets id before its lookup, so after a break id holds the ID whose lookup returned
    // null.
    missingId: {
      id = R.id.fragment_checkout_frame_container;
      NestedScrollView fragmentCheckoutFrameContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCheckoutFrameContainer == null) {
        break missingId;
      }

      id = R.id.fragment_checkout_payment_header_payment_mode;
      View fragmentCheckoutPaymentHeaderPaymentMode = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCheckoutPaymentHeaderPaymentMode == null) {
        break missingId;
      }
      FragmentCheckoutShippingHeaderBinding binding_fragmentCheckoutPaymentHeaderPaymentMode = FragmentCheckoutShippingHeaderBinding.bind(fragmentCheckoutPaymentHeaderPaymentMode);

      id = R.id.fragment_checkout_payment_next;
      ButtonLocalizable fragmentCheckoutPaymentNext = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCheckoutPaymentNext == null) {
        break missingId;
      }

      // Cast from the root instead of looked up, because findChildViewById searches only the
      // root's descendants; a different root type fails here with ClassCastException, and id keeps
      // the previous value.
      SwipeRefreshLayout fragmentCheckoutPaymentSwipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.fragment_payment_frameLayout;
      FrameLayout fragmentPaymentFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPaymentFrameLayout == null) {
        break missingId;
      }

      id = R.id.fragment_payment_toolbar;
      AdvancedToolbar fragmentPaymentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPaymentToolbar == null) {
        break missingId;
      }

      id = R.id.toolbarDepartment;
      DepartmentView toolbarDepartment = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDepartment == null) {
        break missingId;
      }

      return new FragmentCheckoutPaymentBinding((SwipeRefreshLayout) rootView,
          fragmentCheckoutFrameContainer, binding_fragmentCheckoutPaymentHeaderPaymentMode,
          fragmentCheckoutPaymentNext, fragmentCheckoutPaymentSwipeRefreshLayout,
          fragmentPaymentFrameLayout, fragmentPaymentToolbar, toolbarDepartment);
    }
    // Example: if fragment_checkout_payment_next is absent, the break leaves id at that ID, and
    // getResourceName turns it into a package:id/entry name that ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
