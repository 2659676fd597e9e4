/*
 * Binds a one-text separator layout whose root is a LinearLayout, exposing its localizable text as
 * loginSeparator. Both inflate overloads route through bind, which returns the holder or throws
 * NullPointerException naming the separator id.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable;

public final class LoginHorizontalSeparatorBinding implements ViewBinding {
  /**
   * Root view, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewLocalizable loginSeparator;

  private LoginHorizontalSeparatorBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewLocalizable loginSeparator) {
    this.rootView = rootView;
    this.loginSeparator = loginSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginHorizontalSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginHorizontalSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the result is the layout's root; a given parent only supplies
    // layout parameters until the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.login_horizontal_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginHorizontalSeparatorBinding bind(@NonNull View rootView) {
    int id;
    // With a single required child, the only failure this block can report names login_separator.
    missingId: {
      id = R.id.login_separator;
      TextViewLocalizable loginSeparator = ViewBindings.findChildViewById(rootView, id);
      if (loginSeparator == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new LoginHorizontalSeparatorBinding((LinearLayout) rootView, loginSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
