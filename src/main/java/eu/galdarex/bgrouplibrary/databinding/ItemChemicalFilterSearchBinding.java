/*
 * Binds the item_chemical_filter_search layout: an EditTextLocalizable etSearchInput and two
 * ImageViews, ivClear and ivSearch, inside a ConstraintLayout root. inflate creates the layout and
 * passes its root to bind. bind resolves the three views by ID and throws a NullPointerException
 * naming the first one it cannot find.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.localization.EditTextLocalizable;

public final class ItemChemicalFilterSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditTextLocalizable etSearchInput;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivSearch;

  private ItemChemicalFilterSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditTextLocalizable etSearchInput, @NonNull ImageView ivClear,
      @NonNull ImageView ivSearch) {
    this.rootView = rootView;
    this.etSearchInput = etSearchInput;
    this.ivClear = ivClear;
    this.ivSearch = ivSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChemicalFilterSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, leaving the caller to add the returned root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChemicalFilterSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. addView attaches the root afterwards if requested,
    // and a null parent then fails.
    View root = inflater.inflate(R.layout.item_chemical_filter_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChemicalFilterSearchBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run etSearchInput, ivClear, ivSearch, and id is set before each one. So if only
    // ivSearch is missing, id stays at R.id.ivSearch and the exception below names it.
    missingId: {
      id = R.id.etSearchInput;
      EditTextLocalizable etSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (etSearchInput == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      return new ItemChemicalFilterSearchBinding((ConstraintLayout) rootView, etSearchInput,
          ivClear, ivSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
