/*
 * Wraps the side-menu status layout, an icon, a subtitle and a localizable title under a
 * ConstraintLayout root, exposing each one as a public field. Both inflate overloads end in bind.
 * bind casts the root, checks the three children in order, and either returns the holder or throws
 * with the resource name of the first missing child. ccLoginInfo is the root itself rather than a
 * looked-up child, so it and getRoot return the same object.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable;

public final class LayoutSidemenuCcloginStatusBinding implements ViewBinding {
  /**
   * Root view; ccLoginInfo refers to this same instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ccLoginInfo;

  @NonNull
  public final ImageView ivCcLoginIcon;

  @NonNull
  public final TextView tvCcLoginSubtitle;

  @NonNull
  public final TextViewLocalizable tvCcLoginTitle;

  private LayoutSidemenuCcloginStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ccLoginInfo, @NonNull ImageView ivCcLoginIcon,
      @NonNull TextView tvCcLoginSubtitle, @NonNull TextViewLocalizable tvCcLoginTitle) {
    this.rootView = rootView;
    this.ccLoginInfo = ccLoginInfo;
    this.ivCcLoginIcon = ivCcLoginIcon;
    this.tvCcLoginSubtitle = tvCcLoginSubtitle;
    this.tvCcLoginTitle = tvCcLoginTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSidemenuCcloginStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSidemenuCcloginStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the returned view stays the layout's root; the addView below attaches it only
    // when asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_sidemenu_cclogin_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSidemenuCcloginStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any child is checked.
      ConstraintLayout ccLoginInfo = (ConstraintLayout) rootView;

      // Checks run in the order icon, subtitle, title; if more than one is missing, only the first
      // is reported.
      id = R.id.ivCcLoginIcon;
      ImageView ivCcLoginIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCcLoginIcon == null) {
        break missingId;
      }

      id = R.id.tvCcLoginSubtitle;
      TextView tvCcLoginSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCcLoginSubtitle == null) {
        break missingId;
      }

      id = R.id.tvCcLoginTitle;
      TextViewLocalizable tvCcLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCcLoginTitle == null) {
        break missingId;
      }

      return new LayoutSidemenuCcloginStatusBinding((ConstraintLayout) rootView, ccLoginInfo,
          ivCcLoginIcon, tvCcLoginSubtitle, tvCcLoginTitle);
    }
    // getResourceName turns the int id left by the break into "package:type/name" form; for
    // example, it ends in ":id/tvCcLoginTitle" when only the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
