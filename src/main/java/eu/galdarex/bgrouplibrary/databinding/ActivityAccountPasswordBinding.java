/*
 * Gives typed access to the views of the account-password screen: app bar, toolbar, department
 * view, old, new and repeated password inputs, the change button, a content frame and a progress
 * overlay. Both inflate overloads route into bind, which can also be called directly on a root
 * that has already been inflated. bind resolves every required child by id in a fixed order and
 * stops at the first one it cannot find, raising a NullPointerException that names it. Only a
 * complete set of views reaches the private constructor, so every public field of a returned
 * binding is non-null.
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

public final class ActivityAccountPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final SimpleProgressButton btnChangePassword;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final EditTextFont etOldPassword;

  @NonNull
  public final EditTextFont etPassword;

  @NonNull
  public final EditTextFont etPasswordRepeat;

  /**
   * The progress overlay is kept as its own binding object, created from the view found under the
   * progressLayout id.
   */
  @NonNull
  public final ProgressBarIndeterminateCenterDarkBinding progressLayout;

  @NonNull
  public final AdvancedToolbar toolbar;

  @NonNull
  public final DepartmentView toolbarDepartment;

  /**
   * Reachable only from bind, which hands over views that have already passed their null checks.
   */
  private ActivityAccountPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull SimpleProgressButton btnChangePassword,
      @NonNull FrameLayout content, @NonNull EditTextFont etOldPassword,
      @NonNull EditTextFont etPassword, @NonNull EditTextFont etPasswordRepeat,
      @NonNull ProgressBarIndeterminateCenterDarkBinding progressLayout,
      @NonNull AdvancedToolbar toolbar, @NonNull DepartmentView toolbarDepartment) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnChangePassword = btnChangePassword;
    this.content = content;
    this.etOldPassword = etOldPassword;
    this.etPassword = etPassword;
    this.etPasswordRepeat = etPasswordRepeat;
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
  public static ActivityAccountPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded; passing false lets the inflater use the parent for layout
    // params only, and the add happens in the next step.
    View root = inflater.inflate(R.layout.activity_account_password, parent, false);
    // With attachToParent set, parent must be non-null, since addView is invoked on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountPasswordBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // Each lookup first stores its id, so the value left in id at a break is the first missing
      // view. For example, with etOldPassword and etPasswordRepeat both absent, the report names
      // etOldPassword and etPasswordRepeat is never looked up.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnChangePassword;
      SimpleProgressButton btnChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePassword == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.etOldPassword;
      EditTextFont etOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (etOldPassword == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditTextFont etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etPasswordRepeat;
      EditTextFont etPasswordRepeat = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordRepeat == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      View progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }
      // Created only after its root view is known to exist. An exception thrown from this call
      // passes straight out of bind, bypassing the missing-id message.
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

      // Casting to LinearLayout means a layout with a different root type throws
      // ClassCastException here, even after all lookups have succeeded.
      return new ActivityAccountPasswordBinding((LinearLayout) rootView, appBarLayout,
          btnChangePassword, content, etOldPassword, etPassword, etPasswordRepeat,
          binding_progressLayout, toolbar, toolbarDepartment);
    }
    // Turns the numeric id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
