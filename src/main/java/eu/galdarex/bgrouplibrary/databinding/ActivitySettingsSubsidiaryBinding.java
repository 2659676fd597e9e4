/*
 * Binds the activity_settings_subsidiary layout. It exposes a RecyclerView, a platform SearchView,
 * the LinearLayout wrapping that search view and an AdvancedToolbar, all under a LinearLayout
 * root. inflate creates the view tree and forwards its root to bind. bind finds each child by id
 * in a fixed order and builds the holder only when all four are present.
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

public final class ActivitySettingsSubsidiaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView subsidiaryList;

  /**
   * This is android.widget.SearchView, not the AppCompat widget, so callers work with the platform
   * API on it.
   */
  @NonNull
  public final SearchView subsidiarySearchview;

  /**
   * Found by its own id rather than reached as the search view's parent, so it binds independently
   * of how the two are nested.
   */
  @NonNull
  public final LinearLayout subsidiarySearchviewWrapper;

  @NonNull
  public final AdvancedToolbar toolbar;

  private ActivitySettingsSubsidiaryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView subsidiaryList, @NonNull SearchView subsidiarySearchview,
      @NonNull LinearLayout subsidiarySearchviewWrapper, @NonNull AdvancedToolbar toolbar) {
    this.rootView = rootView;
    this.subsidiaryList = subsidiaryList;
    this.subsidiarySearchview = subsidiarySearchview;
    this.subsidiarySearchviewWrapper = subsidiarySearchviewWrapper;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsSubsidiaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsSubsidiaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_settings_subsidiary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsSubsidiaryBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    // Lookups run in this order: list, search view, wrapper, toolbar. The first null ends the
    // block with id still set to that view's id, and the code after the block turns it into the
    // error.
    missingId: {
      id = R.id.subsidiary_list;
      RecyclerView subsidiaryList = ViewBindings.findChildViewById(rootView, id);
      if (subsidiaryList == null) {
        break missingId;
      }

      id = R.id.subsidiary_searchview;
      SearchView subsidiarySearchview = ViewBindings.findChildViewById(rootView, id);
      if (subsidiarySearchview == null) {
        break missingId;
      }

      id = R.id.subsidiary_searchview_wrapper;
      LinearLayout subsidiarySearchviewWrapper = ViewBindings.findChildViewById(rootView, id);
      if (subsidiarySearchviewWrapper == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AdvancedToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four lookups succeed. A root of another
      // type throws ClassCastException here.
      return new ActivitySettingsSubsidiaryBinding((LinearLayout) rootView, subsidiaryList,
          subsidiarySearchview, subsidiarySearchviewWrapper, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
