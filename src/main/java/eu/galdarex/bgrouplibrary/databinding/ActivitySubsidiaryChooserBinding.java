/*
 * Binds activity_subsidiary_chooser: inflate parses the layout and may attach it, and bind looks
 * up the generic toolbar, the SearchView and the list by id, wrapping them with the LinearLayout
 * root. A missing view stops the lookups at once and raises a NullPointerException naming that
 * view.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.AdvancedToolbar;

/**
 * Holds the views of R.layout.activity_subsidiary_chooser: the toolbar, the department search and
 * the department list.
 */
public final class ActivitySubsidiaryChooserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdvancedToolbar toolbarGeneric;

  /**
   * This is the framework android.widget.SearchView, as imported, so callers use that class's
   * listeners and methods.
   */
  @NonNull
  public final SearchView mainSearchView;

  @NonNull
  public final RecyclerView recycler;

  private ActivitySubsidiaryChooserBinding(@NonNull LinearLayout rootView,
      @NonNull AdvancedToolbar toolbarGeneric, @NonNull SearchView mainSearchView,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.toolbarGeneric = toolbarGeneric;
    this.mainSearchView = mainSearchView;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubsidiaryChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubsidiaryChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the parent's layout params apply, then added by hand; a null
    // parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.activity_subsidiary_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubsidiaryChooserBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run toolbar, search view, list; the first null breaks out with id set to that view,
    // so if both the search view and the list are absent, only main_search_view is named.
    missingId: {
      id = R.id.toolbar_generic;
      AdvancedToolbar toolbarGeneric = ViewBindings.findChildViewById(rootView, id);
      if (toolbarGeneric == null) {
        break missingId;
      }

      id = R.id.main_search_view;
      SearchView mainSearchView = ViewBindings.findChildViewById(rootView, id);
      if (mainSearchView == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // Reached only when all three views were found; the root cast throws ClassCastException if
      // it is not a LinearLayout.
      return new ActivitySubsidiaryChooserBinding((LinearLayout) rootView, toolbarGeneric,
          mainSearchView, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
