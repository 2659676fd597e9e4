/*
 * Binds a layout whose root ScrollView holds two AppCompatButtons and two AppCompatTextViews. Both
 * inflate overloads end in bind. bind looks each view up by id in the order accept button, denied
 * button, subtitle, title, and builds the binding only when all four are found, so its public
 * fields are never null. The first missing id stops the lookups and is named in a
 * NullPointerException.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;

public final class FragmentUserConsentTrackingDialogBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton fragmentUserConsentAcceptButton;

  @NonNull
  public final AppCompatButton fragmentUserConsentDeniedButton;

  @NonNull
  public final AppCompatTextView fragmentUserConsentSubtitle;

  @NonNull
  public final AppCompatTextView fragmentUserConsentTitle;

  /**
   * Private, so every instance comes through bind and its checks for all four views.
   */
  private FragmentUserConsentTrackingDialogBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton fragmentUserConsentAcceptButton,
      @NonNull AppCompatButton fragmentUserConsentDeniedButton,
      @NonNull AppCompatTextView fragmentUserConsentSubtitle,
      @NonNull AppCompatTextView fragmentUserConsentTitle) {
    this.rootView = rootView;
    this.fragmentUserConsentAcceptButton = fragmentUserConsentAcceptButton;
    this.fragmentUserConsentDeniedButton = fragmentUserConsentDeniedButton;
    this.fragmentUserConsentSubtitle = fragmentUserConsentSubtitle;
    this.fragmentUserConsentTitle = fragmentUserConsentTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserConsentTrackingDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserConsentTrackingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params; when attachToParent is true,
    // addView below requires it to be non-null.
    View root = inflater.inflate(R.layout.fragment_user_consent_tracking_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserConsentTrackingDialogBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Any break jumps past the return to the exception, with id still naming the failed lookup.
    // For example, if both buttons are found but fragment_user_consent_subtitle is missing, the
    // message names the subtitle, and the title is never searched.
    missingId: {
      id = R.id.fragment_user_consent_accept_button;
      // The generic result is cast to AppCompatButton on assignment, so a view with this id but of
      // another type throws ClassCastException instead of breaking out of the block.
      AppCompatButton fragmentUserConsentAcceptButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentUserConsentAcceptButton == null) {
        break missingId;
      }

      id = R.id.fragment_user_consent_denied_button;
      AppCompatButton fragmentUserConsentDeniedButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentUserConsentDeniedButton == null) {
        break missingId;
      }

      id = R.id.fragment_user_consent_subtitle;
      AppCompatTextView fragmentUserConsentSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentUserConsentSubtitle == null) {
        break missingId;
      }

      id = R.id.fragment_user_consent_title;
      AppCompatTextView fragmentUserConsentTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentUserConsentTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ScrollView, even after all four children
      // were found.
      return new FragmentUserConsentTrackingDialogBinding((ScrollView) rootView,
          fragmentUserConsentAcceptButton, fragmentUserConsentDeniedButton,
          fragmentUserConsentSubtitle, fragmentUserConsentTitle);
    }
    // getResourceName returns the full package:type/entry name, so the message identifies the
    // exact resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
