/*
 * Binds the availability layout that holds a warehouse row, a click-and-collect row and a top and
 * a bottom divider inside a LinearLayout root. Each of the four children is found as a plain View
 * and wrapped in its own binding. Both dividers use ItemDividerBinding and both rows use
 * ItemAvailabilityIncludingClickAndCollectBinding, so callers fill either row through the same set
 * of fields. bind stops at the first child it cannot find and throws with that child's resource
 * name.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;

public final class LayoutAvailabilityIncludingClickAndCollectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemDividerBinding availabilityBottomDivider;

  /**
   * Shares its binding type with availabilityWarehouse; the two differ only in which child view,
   * found by ID, they wrap.
   */
  @NonNull
  public final ItemAvailabilityIncludingClickAndCollectBinding availabilityClickAndCollect;

  @NonNull
  public final ItemDividerBinding availabilityTopDivider;

  @NonNull
  public final ItemAvailabilityIncludingClickAndCollectBinding availabilityWarehouse;

  private LayoutAvailabilityIncludingClickAndCollectBinding(@NonNull LinearLayout rootView,
      @NonNull ItemDividerBinding availabilityBottomDivider,
      @NonNull ItemAvailabilityIncludingClickAndCollectBinding availabilityClickAndCollect,
      @NonNull ItemDividerBinding availabilityTopDivider,
      @NonNull ItemAvailabilityIncludingClickAndCollectBinding availabilityWarehouse) {
    this.rootView = rootView;
    this.availabilityBottomDivider = availabilityBottomDivider;
    this.availabilityClickAndCollect = availabilityClickAndCollect;
    this.availabilityTopDivider = availabilityTopDivider;
    this.availabilityWarehouse = availabilityWarehouse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAvailabilityIncludingClickAndCollectBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the root is added to parent after inflation, which requires
   * parent to be non-null. Otherwise parent only shapes the root's layout params.
   */
  @NonNull
  public static LayoutAvailabilityIncludingClickAndCollectBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_availability_including_click_and_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAvailabilityIncludingClickAndCollectBinding bind(@NonNull View rootView) {
    // Lookups run bottom divider, click and collect, top divider, warehouse, and id tracks the
    // current one. A layout lacking both dividers therefore reports only
    // availabilityBottomDivider.
    int id;
    missingId: {
      id = R.id.availabilityBottomDivider;
      View availabilityBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (availabilityBottomDivider == null) {
        break missingId;
      }
      // Each nested bind runs right after its child is found, so anything it throws comes out
      // before the later children are looked up.
      ItemDividerBinding binding_availabilityBottomDivider = ItemDividerBinding.bind(availabilityBottomDivider);

      id = R.id.availabilityClickAndCollect;
      View availabilityClickAndCollect = ViewBindings.findChildViewById(rootView, id);
      if (availabilityClickAndCollect == null) {
        break missingId;
      }
      ItemAvailabilityIncludingClickAndCollectBinding binding_availabilityClickAndCollect = ItemAvailabilityIncludingClickAndCollectBinding.bind(availabilityClickAndCollect);

      id = R.id.availabilityTopDivider;
      View availabilityTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (availabilityTopDivider == null) {
        break missingId;
      }
      ItemDividerBinding binding_availabilityTopDivider = ItemDividerBinding.bind(availabilityTopDivider);

      id = R.id.availabilityWarehouse;
      View availabilityWarehouse = ViewBindings.findChildViewById(rootView, id);
      if (availabilityWarehouse == null) {
        break missingId;
      }
      ItemAvailabilityIncludingClickAndCollectBinding binding_availabilityWarehouse = ItemAvailabilityIncludingClickAndCollectBinding.bind(availabilityWarehouse);

      // Casting the root throws ClassCastException if the layout's root is not a LinearLayout.
      return new LayoutAvailabilityIncludingClickAndCollectBinding((LinearLayout) rootView,
          binding_availabilityBottomDivider, binding_availabilityClickAndCollect,
          binding_availabilityTopDivider, binding_availabilityWarehouse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
