/*
 * Binds the address correction screen, a LinearLayout root with one required TextViewLocalizable
 * title. inflate produces the root, optionally adds it to parent, and passes it to bind. bind
 * finds the title by id and wraps both views, or throws a NullPointerException carrying the title
 * id's resource name when the title is absent.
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

public final class FragmentRegistrationAddressCorrectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewLocalizable fragmentRegistrationAddressCorrectionTitle;

  private FragmentRegistrationAddressCorrectionBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewLocalizable fragmentRegistrationAddressCorrectionTitle) {
    this.rootView = rootView;
    this.fragmentRegistrationAddressCorrectionTitle = fragmentRegistrationAddressCorrectionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistrationAddressCorrectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root stays detached and the caller must add it to a
    // hierarchy through getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistrationAddressCorrectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's LinearLayout root instead of
    // parent. parent, when given, still supplies the layout params.
    View root = inflater.inflate(R.layout.fragment_registration_address_correction, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistrationAddressCorrectionBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // id is set before the lookup so that, if the title is missing, the code after this block can
    // name it in the exception.
    missingId: {
      id = R.id.fragment_registration_address_correction_title;
      TextViewLocalizable fragmentRegistrationAddressCorrectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegistrationAddressCorrectionTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a LinearLayout.
      return new FragmentRegistrationAddressCorrectionBinding((LinearLayout) rootView,
          fragmentRegistrationAddressCorrectionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
