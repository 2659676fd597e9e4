/*
 * Wraps the account-email screen layout in a typed holder whose public fields give direct access
 * to its app bar, toolbar, two email inputs, change button, content frame and progress overlay.
 * Callers either inflate the layout through one of the inflate overloads, both of which end in
 * bind, or hand an already inflated root straight to bind. bind looks up each required view by id
 * and builds the holder only when every lookup succeeds, so a constructed instance never carries a
 * null field.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.AdvancedToolbar;
import eu.galdarex.bgrouplibrary.views.DepartmentView;
import eu.galdarex.bgrouplibrary.views.EditTextFont;
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton;

public final class ActivityAccountEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final SimpleProgressButton btnChangeEmail;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final EditTextFont etEmail;

  @NonNull
  public final EditTextFont etEmailRepeat;

  /**
   * Holds a nested binding object for the progress overlay, not the overlay View itself.
   */
  @NonNull
  public final ProgressBarIndeterminateCenterDarkBinding progressLayout;

  @NonNull
  public final AdvancedToolbar toolbar;

  @NonNull
  public final DepartmentView toolbarDepartment;

  /**
   * Private, so bind is the only caller, and it passes only views it has already checked for null.
   */
  private ActivityAccountEmailBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull SimpleProgressButton btnChangeEmail,
      @NonNull FrameLayout content, @NonNull EditTextFont etEmail,
      @NonNull EditTextFont etEmailRepeat,
      @NonNull ProgressBarIndeterminateCenterDarkBinding progressLayout,
      @NonNull AdvancedToolbar toolbar, @NonNull DepartmentView toolbarDepartment) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnChangeEmail = btnChangeEmail;
    this.content = content;
    this.etEmail = etEmail;
    this.etEmailRepeat = etEmailRepeat;
    this.progressLayout = progressLayout;
    this.toolbar = toolbar;
    this.toolbarDepartment = toolbarDepartment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attach is forced to false, so the inflater can build layout params
    // for that parent while the add itself happens below, and only on request.
    View root = inflater.inflate(R.layout.activity_account_email, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountEmailBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // id is set before every lookup so that at a break it still names the view that was not
      // found. If etEmail and toolbar are both missing, the message names etEmail, because lookups
      // stop at the first gap.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnChangeEmail;
      SimpleProgressButton btnChangeEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeEmail == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditTextFont etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etEmailRepeat;
      EditTextFont etEmailRepeat = ViewBindings.findChildViewById(rootView, id);
      if (etEmailRepeat == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      View progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }
      // Wrapped only after the null check has passed. Nothing here catches an exception from this
      // call, so such a failure would not reach the id report below.
      ProgressBarIndeterminateCenterDarkBinding binding_progressLayout = ProgressBarIndeterminateCenterDarkBinding.bind(progressLayout);

      id = R.id.toolbar;
      AdvancedToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarDepartment;
      DepartmentView toolbarDepartment = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDepartment == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new ActivityAccountEmailBinding((LinearLayout) rootView, appBarLayout, btnChangeEmail,
          content, etEmail, etEmailRepeat, binding_progressLayout, toolbar, toolbarDepartment);
    }
    // getResourceName gives the full resource name rather than the bare number, which keeps the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
