/*
 * Wraps the inflated baustellen_item_view layout, a LinearLayout holding an icon and a name text
 * view, so callers reach those children through typed final fields instead of repeated lookups.
 * Both inflate overloads inflate the layout and hand the root to bind. bind looks up each required
 * child by ID and builds the instance, which keeps only the references fixed at construction.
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

public final class BaustellenItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView baustellenItemViewIcon;

  @NonNull
  public final TextView baustellenItemViewName;

  private BaustellenItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView baustellenItemViewIcon,
      @NonNull TextView baustellenItemViewName) {
    this.rootView = rootView;
    this.baustellenItemViewIcon = baustellenItemViewIcon;
    this.baustellenItemViewName = baustellenItemViewName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaustellenItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaustellenItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout params and the returned
    // view is the item root. Attaching is done by addView below, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.baustellen_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaustellenItemViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the shared error path with id still holding
    // the ID that was not found. For example, a missing name view leaves id at
    // baustellen_item_view_name.
    missingId: {
      id = R.id.baustellen_item_view_icon;
      AppCompatImageView baustellenItemViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (baustellenItemViewIcon == null) {
        break missingId;
      }

      id = R.id.baustellen_item_view_name;
      TextView baustellenItemViewName = ViewBindings.findChildViewById(rootView, id);
      if (baustellenItemViewName == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new BaustellenItemViewBinding((LinearLayout) rootView, baustellenItemViewIcon,
          baustellenItemViewName);
    }
    // getResourceName turns the numeric ID into its full resource name, so the exception message
    // names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
