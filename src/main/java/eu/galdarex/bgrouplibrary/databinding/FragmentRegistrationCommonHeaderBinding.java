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
import eu.galdarex.bgrouplibrary.views.TextViewFont;

// CHECKSTYLE.OFF: ImportOrder
// CHECKSTYLE.OFF: FinalParameters
/**
 * The type Fragment registration common header binding.
 */
public final class FragmentRegistrationCommonHeaderBinding implements ViewBinding {
  /**
   * Holds the root as a LinearLayout because bind casts the root view to that class. A layout
   * whose root is of another class fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewFont fragmentRegistrationCommonSubtitle;

  @NonNull
  public final TextViewFont fragmentRegistrationCommonnTitle;

  private FragmentRegistrationCommonHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewFont fragmentRegistrationCommonSubtitle,
      @NonNull TextViewFont fragmentRegistrationCommonnTitle) {
    this.rootView = rootView;
    this.fragmentRegistrationCommonSubtitle = fragmentRegistrationCommonSubtitle;
    this.fragmentRegistrationCommonnTitle = fragmentRegistrationCommonnTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate fragment registration common header binding.
   *
   * @param inflater the inflater
   *
   * @return the fragment registration common header binding
   */
  @NonNull
  public static FragmentRegistrationCommonHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes cannot become LayoutParams. The view comes
    // back detached, and the caller adds it.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate fragment registration common header binding.
   *
   * @param inflater   the inflater
   * @param parent     the parent
   * @param attachToParent the attach to parent
   *
   * @return the fragment registration common header binding
   */
  @NonNull
  public static FragmentRegistrationCommonHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root. attachToRoot
    // stays false so that inflate returns the layout root itself, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_registration_common_header, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind fragment registration common header binding.
   *
   * @param rootView the root view
   *
   * @return the fragment registration common header binding
   */
  @NonNull
  public static FragmentRegistrationCommonHeaderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each lookup sets id before its null check, so a break reports the first missing view in this
    // order. Views after it are not looked up.
    missingId: {
      id = R.id.fragment_registration_common_subtitle;
      TextViewFont fragmentRegistrationCommonSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegistrationCommonSubtitle == null) {
        break missingId;
      }

      id = R.id.fragment_registration_commonn_title;
      TextViewFont fragmentRegistrationCommonnTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRegistrationCommonnTitle == null) {
        break missingId;
      }

      // Reached only when both views were found, so neither public field is ever null.
      return new FragmentRegistrationCommonHeaderBinding((LinearLayout) rootView,
          fragmentRegistrationCommonSubtitle, fragmentRegistrationCommonnTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
// CHECKSTYLE.ON: FinalParameters
// CHECKSTYLE.ON: ImportOrder
