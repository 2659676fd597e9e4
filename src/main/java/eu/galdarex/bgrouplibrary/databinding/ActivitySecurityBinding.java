/*
 * Holds typed references to twenty-one child views of the activity_security layout, plus its
 * LinearLayout root. Callers get it either through inflate, which builds the layout and passes the
 * new root to bind, or by calling bind on a root that is already inflated. bind looks up the
 * children in a fixed order and builds the holder only after every one is found. The first view
 * that is absent ends the search with an error that names it. All fields are final, so the
 * references never change after construction.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.AdvancedToolbar;
import eu.galdarex.bgrouplibrary.views.BgroupSpinner;
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton;
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable;

public final class ActivitySecurityBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot. bind casts the view it receives to LinearLayout
   * only after every lookup has succeeded, so a root of another type fails with ClassCastException
   * at that point.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final SimpleProgressButton btnChangePin;

  @NonNull
  public final AppCompatImageView btnRemove;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final View separatorThree;

  /**
   * The sp fields with no widget type are held as plain View, so bind accepts any widget under
   * those ids and callers see only View methods. spAlternativeValue is the exception: it is typed
   * as BgroupSpinner.
   */
  @NonNull
  public final View spAlternative0;

  @NonNull
  public final View spAlternative1;

  @NonNull
  public final BgroupSpinner spAlternativeValue;

  @NonNull
  public final View spApproval;

  @NonNull
  public final View spHistory;

  @NonNull
  public final View spOrdering;

  /**
   * The three SwitchCompat fields are found independently, and bind neither reads nor changes
   * their checked state.
   */
  @NonNull
  public final SwitchCompat swApproval;

  @NonNull
  public final SwitchCompat swHistory;

  @NonNull
  public final SwitchCompat swOrdering;

  @NonNull
  public final AdvancedToolbar toolbar;

  /**
   * The TextViewLocalizable labels are looked up last in bind, so a layout missing one of them
   * fails only after every earlier view has been found.
   */
  @NonNull
  public final TextViewLocalizable tvAlternativeLabel;

  @NonNull
  public final TextViewLocalizable tvApprovalLabel;

  @NonNull
  public final TextViewLocalizable tvAuthOptions;

  @NonNull
  public final TextViewLocalizable tvDescription;

  @NonNull
  public final TextViewLocalizable tvHistoryLabel;

  @NonNull
  public final TextViewLocalizable tvOrderingLabel;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   * The constructor only stores them.
   */
  private ActivitySecurityBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull SimpleProgressButton btnChangePin,
      @NonNull AppCompatImageView btnRemove, @NonNull ConstraintLayout content,
      @NonNull View separatorThree, @NonNull View spAlternative0, @NonNull View spAlternative1,
      @NonNull BgroupSpinner spAlternativeValue, @NonNull View spApproval, @NonNull View spHistory,
      @NonNull View spOrdering, @NonNull SwitchCompat swApproval, @NonNull SwitchCompat swHistory,
      @NonNull SwitchCompat swOrdering, @NonNull AdvancedToolbar toolbar,
      @NonNull TextViewLocalizable tvAlternativeLabel,
      @NonNull TextViewLocalizable tvApprovalLabel, @NonNull TextViewLocalizable tvAuthOptions,
      @NonNull TextViewLocalizable tvDescription, @NonNull TextViewLocalizable tvHistoryLabel,
      @NonNull TextViewLocalizable tvOrderingLabel) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnChangePin = btnChangePin;
    this.btnRemove = btnRemove;
    this.content = content;
    this.separatorThree = separatorThree;
    this.spAlternative0 = spAlternative0;
    this.spAlternative1 = spAlternative1;
    this.spAlternativeValue = spAlternativeValue;
    this.spApproval = spApproval;
    this.spHistory = spHistory;
    this.spOrdering = spOrdering;
    this.swApproval = swApproval;
    this.swHistory = swHistory;
    this.swOrdering = swOrdering;
    this.toolbar = toolbar;
    this.tvAlternativeLabel = tvAlternativeLabel;
    this.tvApprovalLabel = tvApprovalLabel;
    this.tvAuthOptions = tvAuthOptions;
    this.tvDescription = tvDescription;
    this.tvHistoryLabel = tvHistoryLabel;
    this.tvOrderingLabel = tvOrderingLabel;
  }

  /**
   * Returns the same root that bind received, the outermost view of the layout, for the host to
   * display.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout parameters from the layout file are not
   * resolved against any container, and the result is not attached anywhere.
   */
  @NonNull
  public static ActivitySecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to inflate lets the root's layout parameters be generated for that container,
   * while attachToRoot stays false so the view is added by hand only when asked. parent must be
   * non-null whenever attachToParent is true, or addView throws NullPointerException. Both paths
   * then go through bind, so they share the same checks.
   */
  @NonNull
  public static ActivitySecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup first moves id forward, so when a lookup returns null the labelled break leaves id
   * holding the id that failed. For example, if the layout lacks btnRemove, appBarLayout and
   * btnChangePin are found, id is set to R.id.btnRemove, the lookup returns null, and the error
   * names that id.
   */
  @NonNull
  public static ActivitySecurityBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnChangePin;
      SimpleProgressButton btnChangePin = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePin == null) {
        break missingId;
      }

      id = R.id.btnRemove;
      AppCompatImageView btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.separatorThree;
      View separatorThree = ViewBindings.findChildViewById(rootView, id);
      if (separatorThree == null) {
        break missingId;
      }

      id = R.id.spAlternative0;
      View spAlternative0 = ViewBindings.findChildViewById(rootView, id);
      if (spAlternative0 == null) {
        break missingId;
      }

      id = R.id.spAlternative1;
      View spAlternative1 = ViewBindings.findChildViewById(rootView, id);
      if (spAlternative1 == null) {
        break missingId;
      }

      id = R.id.spAlternativeValue;
      BgroupSpinner spAlternativeValue = ViewBindings.findChildViewById(rootView, id);
      if (spAlternativeValue == null) {
        break missingId;
      }

      id = R.id.spApproval;
      View spApproval = ViewBindings.findChildViewById(rootView, id);
      if (spApproval == null) {
        break missingId;
      }

      id = R.id.spHistory;
      View spHistory = ViewBindings.findChildViewById(rootView, id);
      if (spHistory == null) {
        break missingId;
      }

      id = R.id.spOrdering;
      View spOrdering = ViewBindings.findChildViewById(rootView, id);
      if (spOrdering == null) {
        break missingId;
      }

      id = R.id.swApproval;
      SwitchCompat swApproval = ViewBindings.findChildViewById(rootView, id);
      if (swApproval == null) {
        break missingId;
      }

      id = R.id.swHistory;
      SwitchCompat swHistory = ViewBindings.findChildViewById(rootView, id);
      if (swHistory == null) {
        break missingId;
      }

      id = R.id.swOrdering;
      SwitchCompat swOrdering = ViewBindings.findChildViewById(rootView, id);
      if (swOrdering == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AdvancedToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAlternativeLabel;
      TextViewLocalizable tvAlternativeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAlternativeLabel == null) {
        break missingId;
      }

      id = R.id.tvApprovalLabel;
      TextViewLocalizable tvApprovalLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvApprovalLabel == null) {
        break missingId;
      }

      id = R.id.tvAuthOptions;
      TextViewLocalizable tvAuthOptions = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthOptions == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextViewLocalizable tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvHistoryLabel;
      TextViewLocalizable tvHistoryLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryLabel == null) {
        break missingId;
      }

      id = R.id.tvOrderingLabel;
      TextViewLocalizable tvOrderingLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderingLabel == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeed. The LinearLayout cast is the last check
      // and throws ClassCastException if the layout's root is another type.
      return new ActivitySecurityBinding((LinearLayout) rootView, appBarLayout, btnChangePin,
          btnRemove, content, separatorThree, spAlternative0, spAlternative1, spAlternativeValue,
          spApproval, spHistory, spOrdering, swApproval, swHistory, swOrdering, toolbar,
          tvAlternativeLabel, tvApprovalLabel, tvAuthOptions, tvDescription, tvHistoryLabel,
          tvOrderingLabel);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never receive a partly bound holder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
