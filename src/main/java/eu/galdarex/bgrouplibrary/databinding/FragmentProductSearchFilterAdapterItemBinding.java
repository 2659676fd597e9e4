/*
 * Gives typed, final references to the four child views of one filter row layout, whose root is a
 * RelativeLayout. Either inflate overload creates the row from
 * R.layout.fragment_product_search_filter_adapter_item_ and passes its root to bind. bind finds
 * the divider, the facets text, the name text and the button image in that order, then builds the
 * instance through the private constructor. The first child not found ends bind with a
 * NullPointerException naming its ID, and a root of another type fails at the final cast.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;

public final class FragmentProductSearchFilterAdapterItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View fragmentProductSearchFilterDivider;

  @NonNull
  public final TextView fragmentProductSearchFilterFacets;

  @NonNull
  public final TextView fragmentProductSearchFilterName;

  @NonNull
  public final AppCompatImageView fragmentProductSearchLayoutFilterAdapterItemButton;

  /**
   * Private, so instances come only from bind, where every argument has already been checked for
   * null.
   */
  private FragmentProductSearchFilterAdapterItemBinding(@NonNull RelativeLayout rootView,
      @NonNull View fragmentProductSearchFilterDivider,
      @NonNull TextView fragmentProductSearchFilterFacets,
      @NonNull TextView fragmentProductSearchFilterName,
      @NonNull AppCompatImageView fragmentProductSearchLayoutFilterAdapterItemButton) {
    this.rootView = rootView;
    this.fragmentProductSearchFilterDivider = fragmentProductSearchFilterDivider;
    this.fragmentProductSearchFilterFacets = fragmentProductSearchFilterFacets;
    this.fragmentProductSearchFilterName = fragmentProductSearchFilterName;
    this.fragmentProductSearchLayoutFilterAdapterItemButton = fragmentProductSearchLayoutFilterAdapterItemButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductSearchFilterAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the row is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductSearchFilterAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. With attachToParent true the row is added below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_product_search_filter_adapter_item_, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductSearchFilterAdapterItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its ID to id before searching, so the break carries the failing ID out of
    // the block. For example, if the divider and facets text exist but the name text does not, id
    // is fragment_product_search_filter_name at the break and the button lookup is skipped.
    missingId: {
      id = R.id.fragment_product_search_filter_divider;
      View fragmentProductSearchFilterDivider = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProductSearchFilterDivider == null) {
        break missingId;
      }

      id = R.id.fragment_product_search_filter_facets;
      TextView fragmentProductSearchFilterFacets = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProductSearchFilterFacets == null) {
        break missingId;
      }

      id = R.id.fragment_product_search_filter_name;
      TextView fragmentProductSearchFilterName = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProductSearchFilterName == null) {
        break missingId;
      }

      id = R.id.fragment_product_search_layout_filter_adapter_item_button;
      AppCompatImageView fragmentProductSearchLayoutFilterAdapterItemButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProductSearchLayoutFilterAdapterItemButton == null) {
        break missingId;
      }

      // The RelativeLayout cast comes last, so missing children are reported before a wrong root
      // type.
      return new FragmentProductSearchFilterAdapterItemBinding((RelativeLayout) rootView,
          fragmentProductSearchFilterDivider, fragmentProductSearchFilterFacets,
          fragmentProductSearchFilterName, fragmentProductSearchLayoutFilterAdapterItemButton);
    }
    // The break leaves id set, and getResourceName expands it to the package:id/entry form used in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
