/*
 * Builds a typed handle over the planned-order date-filtering layout: a RelativeLayout root, six
 * required views, and one included layout held as its own nested binding. The two inflate
 * overloads inflate the layout and pass the result to bind, or callers pass an existing root to
 * bind directly. bind walks the ids in a fixed order and stops at the first one it cannot find,
 * throwing with that view's resource name. Only when every lookup succeeds is the constructor
 * called, so a constructed binding never holds a null field.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.AdvancedToolbar;
import eu.galdarex.bgrouplibrary.views.order.BgroupDatePicker;

public final class ActivityPlannedOrderDateFilteringBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind requires it to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatButton buttonImmediatly;

  @NonNull
  public final TextView dateValue;

  @NonNull
  public final BgroupDatePicker plannedOrderDatePicker;

  /**
   * Holds a binding object for an included layout rather than a view; bind builds it from the view
   * found under R.id.progress.
   */
  @NonNull
  public final ProgressBarIndeterminateBinding progress;

  @NonNull
  public final FrameLayout progressPlannedOrder;

  @NonNull
  public final AdvancedToolbar toolbar;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ActivityPlannedOrderDateFilteringBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull AppCompatButton buttonImmediatly,
      @NonNull TextView dateValue, @NonNull BgroupDatePicker plannedOrderDatePicker,
      @NonNull ProgressBarIndeterminateBinding progress,
      @NonNull FrameLayout progressPlannedOrder, @NonNull AdvancedToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonImmediatly = buttonImmediatly;
    this.dateValue = dateValue;
    this.plannedOrderDatePicker = plannedOrderDatePicker;
    this.progress = progress;
    this.progressPlannedOrder = progressPlannedOrder;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlannedOrderDateFilteringBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlannedOrderDateFilteringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params only; attaching is done separately below, and
    // it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_planned_order_date_filtering, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlannedOrderDateFilteringBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each id is stored before its lookup, so after a break the id still names the view that was
    // not found; earlier checks win when several views are missing.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.buttonImmediatly;
      AppCompatButton buttonImmediatly = ViewBindings.findChildViewById(rootView, id);
      if (buttonImmediatly == null) {
        break missingId;
      }

      id = R.id.dateValue;
      TextView dateValue = ViewBindings.findChildViewById(rootView, id);
      if (dateValue == null) {
        break missingId;
      }

      id = R.id.plannedOrderDatePicker;
      BgroupDatePicker plannedOrderDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (plannedOrderDatePicker == null) {
        break missingId;
      }

      id = R.id.progress;
      // Looked up as a plain View because only its presence matters here; the next step wraps it
      // in the included layout's own binding.
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // The included binding is built before the later lookups, so it is created even when a view
      // checked afterwards, such as toolbar, turns out to be missing.
      ProgressBarIndeterminateBinding binding_progress = ProgressBarIndeterminateBinding.bind(progress);

      id = R.id.progress_planned_order;
      FrameLayout progressPlannedOrder = ViewBindings.findChildViewById(rootView, id);
      if (progressPlannedOrder == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AdvancedToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, which throws ClassCastException if the layout's root
      // is another type.
      return new ActivityPlannedOrderDateFilteringBinding((RelativeLayout) rootView, appBarLayout,
          buttonImmediatly, dateValue, plannedOrderDatePicker, binding_progress,
          progressPlannedOrder, toolbar);
    }
    // getResourceName gives the package:type/entry name, so a missing date picker yields a message
    // ending in id/plannedOrderDatePicker.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
