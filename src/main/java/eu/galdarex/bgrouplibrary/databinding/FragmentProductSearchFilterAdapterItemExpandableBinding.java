/*
 * Gives typed, final references to the three child views of one expandable filter row layout,
 * whose root is a RelativeLayout. inflate creates the row, optionally adds it to a parent, and
 * hands the root to bind. bind looks up the TextViewFacetValue, the button image and the
 * underscore view in that order, then builds the instance through the private constructor. A
 * missing child ends bind with a NullPointerException naming its ID, and a root that is not a
 * RelativeLayout fails with a ClassCastException.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.TextViewFacetValue;

public final class FragmentProductSearchFilterAdapterItemExpandableBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextViewFacetValue fragmentProductSearchFilterAdapterItemNameAndAmount;

  @NonNull
  public final AppCompatImageView fragmentProductSearchLayoutFilterAdapterItemButton;

  @NonNull
  public final View fragmentProductSearchLayoutFilterAdapterItemUnderscore;

  /**
   * Private, so the only instances are those built by bind after all three children were found.
   */
  private FragmentProductSearchFilterAdapterItemExpandableBinding(@NonNull RelativeLayout rootView,
      @NonNull TextViewFacetValue fragmentProductSearchFilterAdapterItemNameAndAmount,
      @NonNull AppCompatImageView fragmentProductSearchLayoutFilterAdapterItemButton,
      @NonNull View fragmentProductSearchLayoutFilterAdapterItemUnderscore) {
    this.rootView = rootView;
    this.fragmentProductSearchFilterAdapterItemNameAndAmount = fragmentProductSearchFilterAdapterItemNameAndAmount;
    this.fragmentProductSearchLayoutFilterAdapterItemButton = fragmentProductSearchLayoutFilterAdapterItemButton;
    this.fragmentProductSearchLayoutFilterAdapterItemUnderscore = fragmentProductSearchLayoutFilterAdapterItemUnderscore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductSearchFilterAdapterItemExpandableBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing a null parent means the row is not attached and its root layout attributes are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductSearchFilterAdapterItemExpandableBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. Adding happens below only when attachToParent is true,
    // and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_product_search_filter_adapter_item_expandable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductSearchFilterAdapterItemExpandableBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching, so breaking out leaves the failing ID behind. For
    // example, if the name-and-amount view is found but the button is not, id is
    // fragment_product_search_layout_filter_adapter_item_button at the break and the underscore is
    // never searched.
    missingId: {
      id = R.id.fragment_product_search_filter_adapter_item_name_and_amount;
      TextViewFacetValue fragmentProductSearchFilterAdapterItemNameAndAmount = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProductSearchFilterAdapterItemNameAndAmount == null) {
        break missingId;
      }

      // This button ID is also used by the plain filter row binding. Each bind searches only under
      // the rootView it is given, so the two layouts do not interfere.
      id = R.id.fragment_product_search_layout_filter_adapter_item_button;
      AppCompatImageView fragmentProductSearchLayoutFilterAdapterItemButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProductSearchLayoutFilterAdapterItemButton == null) {
        break missingId;
      }

      id = R.id.fragment_product_search_layout_filter_adapter_item_underscore;
      View fragmentProductSearchLayoutFilterAdapterItemUnderscore = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProductSearchLayoutFilterAdapterItemUnderscore == null) {
        break missingId;
      }

      // The root is cast after all lookups succeed, so a missing child is reported before a wrong
      // root type.
      return new FragmentProductSearchFilterAdapterItemExpandableBinding((RelativeLayout) rootView,
          fragmentProductSearchFilterAdapterItemNameAndAmount,
          fragmentProductSearchLayoutFilterAdapterItemButton,
          fragmentProductSearchLayoutFilterAdapterItemUnderscore);
    }
    // The ID left by the break is turned into its full package:id/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
