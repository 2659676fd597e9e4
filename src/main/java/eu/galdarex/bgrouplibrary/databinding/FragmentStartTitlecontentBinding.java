/*
 * Gives typed access to a layout whose top view is a TitleContentProgress. Both inflate overloads
 * end in bind, and bind can also be called on a view inflated elsewhere; it only checks for null
 * and casts the root, so no child lookups are made.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.TitleContentProgress;

public final class FragmentStartTitlecontentBinding implements ViewBinding {
  @NonNull
  private final TitleContentProgress rootView;

  /**
   * This is the same object as rootView, because bind passes the root view for both fields.
   */
  @NonNull
  public final TitleContentProgress mainscreenMarketing;

  private FragmentStartTitlecontentBinding(@NonNull TitleContentProgress rootView,
      @NonNull TitleContentProgress mainscreenMarketing) {
    this.rootView = rootView;
    this.mainscreenMarketing = mainscreenMarketing;
  }

  @Override
  @NonNull
  public TitleContentProgress getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStartTitlecontentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStartTitlecontentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_start_titlecontent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStartTitlecontentBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so a null still has to be rejected here,
    // with the parameter name in the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root view is not a TitleContentProgress.
    TitleContentProgress mainscreenMarketing = (TitleContentProgress) rootView;

    return new FragmentStartTitlecontentBinding((TitleContentProgress) rootView,
        mainscreenMarketing);
  }
}
