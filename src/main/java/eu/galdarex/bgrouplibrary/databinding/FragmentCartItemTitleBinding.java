/*
 * Binds the fragment_cart_item_title layout, a ConstraintLayout root holding a TextViewFont code
 * and a TextView title. bind looks up the code first and the title second and stops at the first
 * one missing. It calls the constructor only when both are found, and otherwise throws a
 * NullPointerException naming the missing id.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.TextViewFont;

public final class FragmentCartItemTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextViewFont fragmentCartCode;

  @NonNull
  public final TextView fragmentCartTitle;

  private FragmentCartItemTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextViewFont fragmentCartCode, @NonNull TextView fragmentCartTitle) {
    this.rootView = rootView;
    this.fragmentCartCode = fragmentCartCode;
    this.fragmentCartTitle = fragmentCartTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCartItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCartItemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cart_item_title, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCartItemTitleBinding bind(@NonNull View rootView) {
    // Because id is reassigned before each lookup, a missing title reports fragment_cart_title
    // even though fragment_cart_code was found; a missing code reports fragment_cart_code and
    // skips the title lookup.
    int id;
    missingId: {
      id = R.id.fragment_cart_code;
      TextViewFont fragmentCartCode = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCartCode == null) {
        break missingId;
      }

      id = R.id.fragment_cart_title;
      TextView fragmentCartTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCartTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout without a check, so a different root type throws
      // ClassCastException.
      return new FragmentCartItemTitleBinding((ConstraintLayout) rootView, fragmentCartCode,
          fragmentCartTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
