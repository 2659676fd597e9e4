/*
 * Binds the security settings layout, which holds a title, a description, a value text, a change
 * text and a separator. The inflate overloads create the view tree and pass it to bind. bind
 * resolves all five children by ID before it calls the private constructor, so a returned instance
 * never holds a null field. The root is expected to be a ConstraintLayout.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.TextViewFont;
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable;

public final class FragmentSettingsSecurityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View separator;

  @NonNull
  public final TextViewLocalizable tvChange;

  @NonNull
  public final TextViewLocalizable tvDescription;

  @NonNull
  public final TextViewFont tvTitle;

  @NonNull
  public final TextViewLocalizable tvValue;

  private FragmentSettingsSecurityBinding(@NonNull ConstraintLayout rootView,
      @NonNull View separator, @NonNull TextViewLocalizable tvChange,
      @NonNull TextViewLocalizable tvDescription, @NonNull TextViewFont tvTitle,
      @NonNull TextViewLocalizable tvValue) {
    this.rootView = rootView;
    this.separator = separator;
    this.tvChange = tvChange;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree; the caller decides where to add getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout's own root comes back and can be passed to
    // bind.
    View root = inflater.inflate(R.layout.fragment_settings_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsSecurityBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run in field order and stop at the first null, so if both tvChange and tvValue are
    // missing only tvChange is reported.
    missingId: {
      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tvChange;
      TextViewLocalizable tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextViewLocalizable tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextViewFont tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextViewLocalizable tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // All five lookups succeeded; the root cast requires a ConstraintLayout as the top element.
      return new FragmentSettingsSecurityBinding((ConstraintLayout) rootView, separator, tvChange,
          tvDescription, tvTitle, tvValue);
    }
    // The ID is resolved to its resource name only on this failure path, so a successful bind
    // never touches Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
