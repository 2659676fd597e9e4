/*
 * Binds one dropdown row: two font text views and a strike-through text view inside a LinearLayout
 * root. inflate passes the inflated root to bind. bind checks striketrough, text1 and text2 in
 * that order and builds the holder, or throws NullPointerException naming the first id missing.
 * container is the root itself rather than a looked-up child.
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
import eu.galdarex.bgrouplibrary.views.StrikeThroughTextView;
import eu.galdarex.bgrouplibrary.views.TextViewFont;

public final class MaterialSpinnerDropdownItemBinding implements ViewBinding {
  /**
   * Root LinearLayout, the same instance as container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final StrikeThroughTextView striketrough;

  @NonNull
  public final TextViewFont text1;

  @NonNull
  public final TextViewFont text2;

  private MaterialSpinnerDropdownItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull StrikeThroughTextView striketrough,
      @NonNull TextViewFont text1, @NonNull TextViewFont text2) {
    this.rootView = rootView;
    this.container = container;
    this.striketrough = striketrough;
    this.text1 = text1;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialSpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialSpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns this row's root; the addView below attaches it
    // only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.material_spinner_dropdown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialSpinnerDropdownItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a wrong root type gives ClassCastException ahead of
      // any missing-id error.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.striketrough;
      StrikeThroughTextView striketrough = ViewBindings.findChildViewById(rootView, id);
      if (striketrough == null) {
        break missingId;
      }

      // findChildViewById searches below the root, so an id set on the root view itself would not
      // satisfy this lookup.
      id = R.id.text1;
      TextViewFont text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextViewFont text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      return new MaterialSpinnerDropdownItemBinding((LinearLayout) rootView, container, striketrough,
          text1, text2);
    }
    // If text2 alone is missing, id is still R.id.text2 here, and the message ends with
    // ":id/text2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
