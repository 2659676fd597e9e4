/*
 * Binds the B2C registration screen, which consists only of the shared header, body and footer
 * sections below a NestedScrollView root. The inflate methods create the view tree and pass it to
 * bind. bind finds the three sections, wraps each in its own binding and then builds the instance,
 * or throws with the first ID it could not resolve.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;

public final class FragmentRegistrationB2cBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FragmentRegistrationCommonBodyBinding registrationCommonBody;

  @NonNull
  public final FragmentRegistrationCommonFooterBinding registrationCommonFooter;

  @NonNull
  public final FragmentRegistrationCommonHeaderBinding registrationCommonHeader;

  /**
   * Private, so bind is the only way to obtain an instance, and it passes the three section
   * bindings only after each one has been bound.
   */
  private FragmentRegistrationB2cBinding(@NonNull NestedScrollView rootView,
      @NonNull FragmentRegistrationCommonBodyBinding registrationCommonBody,
      @NonNull FragmentRegistrationCommonFooterBinding registrationCommonFooter,
      @NonNull FragmentRegistrationCommonHeaderBinding registrationCommonHeader) {
    this.rootView = rootView;
    this.registrationCommonBody = registrationCommonBody;
    this.registrationCommonFooter = registrationCommonFooter;
    this.registrationCommonHeader = registrationCommonHeader;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistrationB2cBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params to the inflater; attaching is done by addView, so bind
   * always receives the inflated root. A true attachToParent needs a non-null parent.
   */
  @NonNull
  public static FragmentRegistrationB2cBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_registration_b2c, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Sections are resolved in the order body, footer, header, and each nested bind runs before the
   * next lookup, so a fault inside the body section is reported before a missing footer.
   */
  @NonNull
  public static FragmentRegistrationB2cBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.registration_common_body;
      View registrationCommonBody = ViewBindings.findChildViewById(rootView, id);
      if (registrationCommonBody == null) {
        break missingId;
      }
      FragmentRegistrationCommonBodyBinding binding_registrationCommonBody = FragmentRegistrationCommonBodyBinding.bind(registrationCommonBody);

      id = R.id.registration_common_footer;
      View registrationCommonFooter = ViewBindings.findChildViewById(rootView, id);
      if (registrationCommonFooter == null) {
        break missingId;
      }
      FragmentRegistrationCommonFooterBinding binding_registrationCommonFooter = FragmentRegistrationCommonFooterBinding.bind(registrationCommonFooter);

      id = R.id.registration_common_header;
      View registrationCommonHeader = ViewBindings.findChildViewById(rootView, id);
      if (registrationCommonHeader == null) {
        break missingId;
      }
      FragmentRegistrationCommonHeaderBinding binding_registrationCommonHeader = FragmentRegistrationCommonHeaderBinding.bind(registrationCommonHeader);

      // The cast requires the root element of the layout to be a NestedScrollView.
      return new FragmentRegistrationB2cBinding((NestedScrollView) rootView,
          binding_registrationCommonBody, binding_registrationCommonFooter,
          binding_registrationCommonHeader);
    }
    // id still holds the last ID looked up, which is the one whose view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
