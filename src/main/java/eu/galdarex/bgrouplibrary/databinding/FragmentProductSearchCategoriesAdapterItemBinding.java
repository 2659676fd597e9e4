/*
 * Gives typed, final references to the four child views of one category row layout, whose root is
 * a RelativeLayout. inflate creates the row, optionally adds it to a parent, and then passes the
 * root to bind. bind finds the amount text, the button image, the divider and the value text in
 * that fixed order, then builds the instance through the private constructor. The first child that
 * is not found ends bind with a NullPointerException naming its ID, and a root of another type
 * fails with a ClassCastException at the final cast.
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

public final class FragmentProductSearchCategoriesAdapterItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView fragmentProductSearchLayoutCategoriesAdapterItemAmount;

  @NonNull
  public final AppCompatImageView fragmentProductSearchLayoutCategoriesAdapterItemButton;

  @NonNull
  public final View fragmentProductSearchLayoutCategoriesAdapterItemDivider;

  @NonNull
  public final TextView fragmentProductSearchLayoutCategoriesAdapterItemValue;

  /**
   * Private, so an instance can only be obtained from bind after all four lookups have succeeded.
   */
  private FragmentProductSearchCategoriesAdapterItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView fragmentProductSearchLayoutCategoriesAdapterItemAmount,
      @NonNull AppCompatImageView fragmentProductSearchLayoutCategoriesAdapterItemButton,
      @NonNull View fragmentProductSearchLayoutCategoriesAdapterItemDivider,
      @NonNull TextView fragmentProductSearchLayoutCategoriesAdapterItemValue) {
    this.rootView = rootView;
    this.fragmentProductSearchLayoutCategoriesAdapterItemAmount = fragmentProductSearchLayoutCategoriesAdapterItemAmount;
    this.fragmentProductSearchLayoutCategoriesAdapterItemButton = fragmentProductSearchLayoutCategoriesAdapterItemButton;
    this.fragmentProductSearchLayoutCategoriesAdapterItemDivider = fragmentProductSearchLayoutCategoriesAdapterItemDivider;
    this.fragmentProductSearchLayoutCategoriesAdapterItemValue = fragmentProductSearchLayoutCategoriesAdapterItemValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductSearchCategoriesAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // This form takes no parent, so nothing is attached and the root's layout parameters are not
    // taken from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductSearchCategoriesAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. When attachToParent is true, the root is added by
    // addView below, and a null parent in that case fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_product_search_categories_adapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductSearchCategoriesAdapterItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set.
    // For example, if the amount and button are found but the divider is not, id equals the
    // divider ID at the break and the value text is never searched.
    missingId: {
      id = R.id.fragment_product_search_layout_categories_adapter_item_amount;
      TextView fragmentProductSearchLayoutCategoriesAdapterItemAmount = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProductSearchLayoutCategoriesAdapterItemAmount == null) {
        break missingId;
      }

      id = R.id.fragment_product_search_layout_categories_adapter_item_button;
      AppCompatImageView fragmentProductSearchLayoutCategoriesAdapterItemButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProductSearchLayoutCategoriesAdapterItemButton == null) {
        break missingId;
      }

      id = R.id.fragment_product_search_layout_categories_adapter_item_divider;
      View fragmentProductSearchLayoutCategoriesAdapterItemDivider = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProductSearchLayoutCategoriesAdapterItemDivider == null) {
        break missingId;
      }

      id = R.id.fragment_product_search_layout_categories_adapter_item_value;
      TextView fragmentProductSearchLayoutCategoriesAdapterItemValue = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProductSearchLayoutCategoriesAdapterItemValue == null) {
        break missingId;
      }

      // The root is cast only after every child was found, so a missing child is reported before a
      // wrong root type would be.
      return new FragmentProductSearchCategoriesAdapterItemBinding((RelativeLayout) rootView,
          fragmentProductSearchLayoutCategoriesAdapterItemAmount,
          fragmentProductSearchLayoutCategoriesAdapterItemButton,
          fragmentProductSearchLayoutCategoriesAdapterItemDivider,
          fragmentProductSearchLayoutCategoriesAdapterItemValue);
    }
    // getResourceName turns the ID left by the break into its full package:id/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
