/*
 * Wraps one row of the search history list, a LinearLayout holding a text view and an icon.
 * inflate defers to bind, which looks up the text first and then the icon, returning the binding
 * only if both exist.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;

public final class FragmentSearchHistoryAdapterItemBinding implements ViewBinding {
  /**
   * Returned by getRoot as the row's LinearLayout; bind casts the passed view to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fragmentProductSearchHistory;

  @NonNull
  public final AppCompatImageView fragmentProductSearchHistoryIcon;

  private FragmentSearchHistoryAdapterItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fragmentProductSearchHistory,
      @NonNull AppCompatImageView fragmentProductSearchHistoryIcon) {
    this.rootView = rootView;
    this.fragmentProductSearchHistory = fragmentProductSearchHistory;
    this.fragmentProductSearchHistoryIcon = fragmentProductSearchHistoryIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchHistoryAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller attaches the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchHistoryAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater, so bind always receives the row root.
    View root = inflater.inflate(R.layout.fragment_search_history_adapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchHistoryAdapterItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // With both views missing, the text view's id is the one reported, because it is searched
    // first.
    missingId: {
      id = R.id.fragment_product_search_history;
      TextView fragmentProductSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProductSearchHistory == null) {
        break missingId;
      }

      id = R.id.fragment_product_search_history_icon;
      AppCompatImageView fragmentProductSearchHistoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProductSearchHistoryIcon == null) {
        break missingId;
      }

      // The cast to LinearLayout comes only after both lookups, so a wrong root type with missing
      // children reports the missing id rather than a ClassCastException.
      return new FragmentSearchHistoryAdapterItemBinding((LinearLayout) rootView,
          fragmentProductSearchHistory, fragmentProductSearchHistoryIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException carrying the resource name, so no half-filled binding is
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
