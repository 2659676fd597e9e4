/*
 * Binds the activity_main_sidemenu_item layout, a RelativeLayout with a badge image, an icon and a
 * title, to typed fields. inflate loads the layout and calls bind, which finds the three children
 * by id in turn and throws a NullPointerException naming the first one that is missing.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;

public final class ActivityMainSidemenuItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView sidemenuItemBadge;

  @NonNull
  public final AppCompatImageView sidemenuItemIcon;

  @NonNull
  public final TextView sidemenuItemTitle;

  /**
   * Private, so instances come only from bind once all three children have been found.
   */
  private ActivityMainSidemenuItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView sidemenuItemBadge, @NonNull AppCompatImageView sidemenuItemIcon,
      @NonNull TextView sidemenuItemTitle) {
    this.rootView = rootView;
    this.sidemenuItemBadge = sidemenuItemBadge;
    this.sidemenuItemIcon = sidemenuItemIcon;
    this.sidemenuItemTitle = sidemenuItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainSidemenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainSidemenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The view is added to it afterwards when
    // attachToParent is true, and in that case the parent must be non-null.
    View root = inflater.inflate(R.layout.activity_main_sidemenu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainSidemenuItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be reported by name.
    int id;
    // On a break, control skips the return and reaches the throw with id set to the lookup that
    // failed. If the badge is present but the icon is missing, the message names
    // sidemenu_item_icon.
    missingId: {
      id = R.id.sidemenu_item_badge;
      ImageView sidemenuItemBadge = ViewBindings.findChildViewById(rootView, id);
      if (sidemenuItemBadge == null) {
        break missingId;
      }

      id = R.id.sidemenu_item_icon;
      AppCompatImageView sidemenuItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (sidemenuItemIcon == null) {
        break missingId;
      }

      id = R.id.sidemenu_item_title;
      TextView sidemenuItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (sidemenuItemTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all lookups; a root of another type
      // throws ClassCastException.
      return new ActivityMainSidemenuItemBinding((RelativeLayout) rootView, sidemenuItemBadge,
          sidemenuItemIcon, sidemenuItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
