/*
 * Binds an item_chemical_search_item view that was inflated elsewhere; there is no inflate method,
 * so whoever creates the view passes its root to bind. bind looks up seven children by id in a
 * fixed order and builds the binding only when every one is present, and otherwise throws a
 * NullPointerException naming the first id it could not find.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;

/**
 * Binding for item_chemical_search_item, the chemical list's search bar: the search field with its
 * scan icon, the employee and area filter buttons with their divider, and the active filter's name
 * with its remove icon.
 */
public final class ItemChemicalSearchItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addressSearchIcon;

  @NonNull
  public final TextView btnAreas;

  @NonNull
  public final TextView btnEmployee;

  /**
   * Typed as a plain View, so any view class under this id is accepted.
   */
  @NonNull
  public final View dividerOne;

  /**
   * findChildViewById returns through an unchecked generic cast, so a view of another class under
   * this id surfaces as a ClassCastException at the assignment in bind.
   */
  @NonNull
  public final EditText etChemicalSearch;

  @NonNull
  public final ImageView ivRemove;

  @NonNull
  public final TextView tvFilter;

  private ItemChemicalSearchItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addressSearchIcon, @NonNull TextView btnAreas,
      @NonNull TextView btnEmployee, @NonNull View dividerOne, @NonNull EditText etChemicalSearch,
      @NonNull ImageView ivRemove, @NonNull TextView tvFilter) {
    this.rootView = rootView;
    this.addressSearchIcon = addressSearchIcon;
    this.btnAreas = btnAreas;
    this.btnEmployee = btnEmployee;
    this.dividerOne = dividerOne;
    this.etChemicalSearch = etChemicalSearch;
    this.ivRemove = ivRemove;
    this.tvFilter = tvFilter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChemicalSearchItemBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups share one id variable, and each reassigns it just before searching, so on a
    // break it names the view that failed. Example: if btnEmployee is absent, the lookups stop
    // right after btnAreas and the message ends with the btnEmployee resource name, even when
    // later views are missing too.
    missingId: {
      id = R.id.address_search_icon;
      ImageView addressSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (addressSearchIcon == null) {
        break missingId;
      }

      id = R.id.btnAreas;
      TextView btnAreas = ViewBindings.findChildViewById(rootView, id);
      if (btnAreas == null) {
        break missingId;
      }

      id = R.id.btnEmployee;
      TextView btnEmployee = ViewBindings.findChildViewById(rootView, id);
      if (btnEmployee == null) {
        break missingId;
      }

      id = R.id.dividerOne;
      View dividerOne = ViewBindings.findChildViewById(rootView, id);
      if (dividerOne == null) {
        break missingId;
      }

      id = R.id.etChemicalSearch;
      EditText etChemicalSearch = ViewBindings.findChildViewById(rootView, id);
      if (etChemicalSearch == null) {
        break missingId;
      }

      id = R.id.ivRemove;
      ImageView ivRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivRemove == null) {
        break missingId;
      }

      id = R.id.tvFilter;
      TextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      // Reached only when all seven views were found; the cast requires the layout's root to be a
      // LinearLayout.
      return new ItemChemicalSearchItemBinding((LinearLayout) rootView, addressSearchIcon,
          btnAreas, btnEmployee, dividerOne, etChemicalSearch, ivRemove, tvFilter);
    }
    // getResourceName gives the id in package:type/entry form, which is appended to the fixed
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
