/*
 * Binds the header row of the cost center editing list to typed fields. inflate creates the row
 * from its layout and passes it to bind, which looks up the select label, subtitle and title
 * beneath the root in that order. The binding is returned only if all three are found, with the
 * root cast to RelativeLayout. Otherwise a NullPointerException names the first id that was not
 * found.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.TextViewFont;
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable;

public final class FragmentCartEditCostCenterItemHeaderBinding implements ViewBinding {
  /**
   * The row's root, stored as a RelativeLayout, where the other bindings here use a FrameLayout
   * root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextViewLocalizable fragmentCartEditCostCenterItemHeaderSelect;

  @NonNull
  public final TextView fragmentCartEditCostCenterItemHeaderSubtitle;

  @NonNull
  public final TextViewFont fragmentCartEditCostCenterItemHeaderTitle;

  /**
   * Only bind calls this, after all three lookups succeed, so the fields are never null.
   */
  private FragmentCartEditCostCenterItemHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextViewLocalizable fragmentCartEditCostCenterItemHeaderSelect,
      @NonNull TextView fragmentCartEditCostCenterItemHeaderSubtitle,
      @NonNull TextViewFont fragmentCartEditCostCenterItemHeaderTitle) {
    this.rootView = rootView;
    this.fragmentCartEditCostCenterItemHeaderSelect = fragmentCartEditCostCenterItemHeaderSelect;
    this.fragmentCartEditCostCenterItemHeaderSubtitle = fragmentCartEditCostCenterItemHeaderSubtitle;
    this.fragmentCartEditCostCenterItemHeaderTitle = fragmentCartEditCostCenterItemHeaderTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCartEditCostCenterItemHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCartEditCostCenterItemHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the row root itself is returned; when
    // attachToParent is true, the row is added by hand, and parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_cart_edit_cost_center_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCartEditCostCenterItemHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out to the throw. For example, if only the subtitle is absent, the
    // select lookup passes, id ends at R.id.fragment_cart_edit_cost_center_item_header_subtitle,
    // and the title is never looked up.
    missingId: {
      id = R.id.fragment_cart_edit_cost_center_item_header_select;
      TextViewLocalizable fragmentCartEditCostCenterItemHeaderSelect = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCartEditCostCenterItemHeaderSelect == null) {
        break missingId;
      }

      id = R.id.fragment_cart_edit_cost_center_item_header_subtitle;
      TextView fragmentCartEditCostCenterItemHeaderSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCartEditCostCenterItemHeaderSubtitle == null) {
        break missingId;
      }

      id = R.id.fragment_cart_edit_cost_center_item_header_title;
      TextViewFont fragmentCartEditCostCenterItemHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCartEditCostCenterItemHeaderTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a RelativeLayout; the children were found
      // beneath it.
      return new FragmentCartEditCostCenterItemHeaderBinding((RelativeLayout) rootView,
          fragmentCartEditCostCenterItemHeaderSelect, fragmentCartEditCostCenterItemHeaderSubtitle,
          fragmentCartEditCostCenterItemHeaderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent id reaches the message, since the block exits at the first failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
