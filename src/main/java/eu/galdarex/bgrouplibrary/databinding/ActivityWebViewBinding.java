/*
 * Binds the activity_web_view layout. It exposes the RelativeLayout root, an app bar, a
 * SwitchCompat, an AdvancedToolbar, a DepartmentView and an included section wrapped as
 * ContentWebViewBinding. inflate builds the tree and calls bind. bind looks up the five children
 * in a fixed order, binds the included section through its own bind, and builds the holder only
 * after all checks pass.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.AdvancedToolbar;
import eu.galdarex.bgrouplibrary.views.DepartmentView;

public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final SwitchCompat dataPrivacySwitch;

  @NonNull
  public final AdvancedToolbar toolbar;

  @NonNull
  public final DepartmentView toolbarDepartment;

  /**
   * Exposed as a nested binding, so callers reach the included content through
   * ContentWebViewBinding fields instead of the raw view.
   */
  @NonNull
  public final ContentWebViewBinding webViewWrapper;

  private ActivityWebViewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull SwitchCompat dataPrivacySwitch,
      @NonNull AdvancedToolbar toolbar, @NonNull DepartmentView toolbarDepartment,
      @NonNull ContentWebViewBinding webViewWrapper) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.dataPrivacySwitch = dataPrivacySwitch;
    this.toolbar = toolbar;
    this.toolbarDepartment = toolbarDepartment;
    this.webViewWrapper = webViewWrapper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. attachToParent true with a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      // Uses the id appBarLayout, unlike the app_bar_layout id used by the other layouts here, so
      // this lookup depends on that camel-case id existing in activity_web_view.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.data_privacy_switch;
      SwitchCompat dataPrivacySwitch = ViewBindings.findChildViewById(rootView, id);
      if (dataPrivacySwitch == null) {
        break missingId;
      }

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

      // The included section is checked last. Only a null here reaches the labelled break, with id
      // set to webViewWrapper.
      id = R.id.webViewWrapper;
      View webViewWrapper = ViewBindings.findChildViewById(rootView, id);
      if (webViewWrapper == null) {
        break missingId;
      }
      // This call sits outside the break logic, so any exception it raises propagates as-is rather
      // than through the missing-id message below.
      ContentWebViewBinding binding_webViewWrapper = ContentWebViewBinding.bind(webViewWrapper);

      // The RelativeLayout cast runs only after every lookup and the nested bind have succeeded.
      return new ActivityWebViewBinding((RelativeLayout) rootView, appBarLayout, dataPrivacySwitch,
          toolbar, toolbarDepartment, binding_webViewWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
