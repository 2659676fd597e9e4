/*
 * Binds the view_scan_button layout: a ConstraintLayout root with seven Guideline references, a
 * plain View interactionArea, four ImageViews, the CustomProgressBar progressScan and two
 * TextViewLocalizable fields. inflate builds the root detached and optionally adds it to parent
 * before bind runs. bind looks up all fifteen children in a fixed order. It either returns a fully
 * populated binding or throws naming the first absent id, so no field is left null.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.CustomProgressBar;
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable;

public final class ViewScanButtonBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout to match the cast in bind, so getRoot returns it without widening to
   * View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline gdMiddle;

  @NonNull
  public final Guideline gdMiddleLeft;

  @NonNull
  public final Guideline gdMiddleRight;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineMiddle;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Guideline guidelineTop;

  /**
   * Declared as plain View, so any view class carrying the interactionArea id satisfies the
   * lookup.
   */
  @NonNull
  public final View interactionArea;

  @NonNull
  public final ImageView ivHandleLeft;

  @NonNull
  public final ImageView ivHandleRight;

  @NonNull
  public final ImageView ivShutterInside;

  @NonNull
  public final ImageView ivShutterOutside;

  /**
   * The field name progressScan differs from the resource id progress_scan that bind looks it up
   * by.
   */
  @NonNull
  public final CustomProgressBar progressScan;

  @NonNull
  public final TextViewLocalizable tvMulti;

  @NonNull
  public final TextViewLocalizable tvSingle;

  private ViewScanButtonBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline gdMiddle,
      @NonNull Guideline gdMiddleLeft, @NonNull Guideline gdMiddleRight,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineMiddle,
      @NonNull Guideline guidelineRight, @NonNull Guideline guidelineTop,
      @NonNull View interactionArea, @NonNull ImageView ivHandleLeft,
      @NonNull ImageView ivHandleRight, @NonNull ImageView ivShutterInside,
      @NonNull ImageView ivShutterOutside, @NonNull CustomProgressBar progressScan,
      @NonNull TextViewLocalizable tvMulti, @NonNull TextViewLocalizable tvSingle) {
    this.rootView = rootView;
    this.gdMiddle = gdMiddle;
    this.gdMiddleLeft = gdMiddleLeft;
    this.gdMiddleRight = gdMiddleRight;
    this.guidelineLeft = guidelineLeft;
    this.guidelineMiddle = guidelineMiddle;
    this.guidelineRight = guidelineRight;
    this.guidelineTop = guidelineTop;
    this.interactionArea = interactionArea;
    this.ivHandleLeft = ivHandleLeft;
    this.ivHandleRight = ivHandleRight;
    this.ivShutterInside = ivShutterInside;
    this.ivShutterOutside = ivShutterOutside;
    this.progressScan = progressScan;
    this.tvMulti = tvMulti;
    this.tvSingle = tvSingle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewScanButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is returned unattached
    // and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewScanButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the view; the explicit addView below does, which requires
    // parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_scan_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewScanButtonBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Each step stores the id before its lookup, so a break leaves id pointing at the view that
    // failed. If the seven guidelines and interactionArea are found but ivHandleLeft is not, id is
    // R.id.ivHandleLeft. The remaining six lookups are skipped and the message names ivHandleLeft.
    missingId: {
      id = R.id.gdMiddle;
      Guideline gdMiddle = ViewBindings.findChildViewById(rootView, id);
      if (gdMiddle == null) {
        break missingId;
      }

      id = R.id.gdMiddleLeft;
      Guideline gdMiddleLeft = ViewBindings.findChildViewById(rootView, id);
      if (gdMiddleLeft == null) {
        break missingId;
      }

      id = R.id.gdMiddleRight;
      Guideline gdMiddleRight = ViewBindings.findChildViewById(rootView, id);
      if (gdMiddleRight == null) {
        break missingId;
      }

      id = R.id.guidelineLeft;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guidelineMiddle;
      Guideline guidelineMiddle = ViewBindings.findChildViewById(rootView, id);
      if (guidelineMiddle == null) {
        break missingId;
      }

      id = R.id.guidelineRight;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.guidelineTop;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.interactionArea;
      View interactionArea = ViewBindings.findChildViewById(rootView, id);
      if (interactionArea == null) {
        break missingId;
      }

      id = R.id.ivHandleLeft;
      ImageView ivHandleLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivHandleLeft == null) {
        break missingId;
      }

      id = R.id.ivHandleRight;
      ImageView ivHandleRight = ViewBindings.findChildViewById(rootView, id);
      if (ivHandleRight == null) {
        break missingId;
      }

      id = R.id.ivShutterInside;
      ImageView ivShutterInside = ViewBindings.findChildViewById(rootView, id);
      if (ivShutterInside == null) {
        break missingId;
      }

      id = R.id.ivShutterOutside;
      ImageView ivShutterOutside = ViewBindings.findChildViewById(rootView, id);
      if (ivShutterOutside == null) {
        break missingId;
      }

      id = R.id.progress_scan;
      CustomProgressBar progressScan = ViewBindings.findChildViewById(rootView, id);
      if (progressScan == null) {
        break missingId;
      }

      id = R.id.tvMulti;
      TextViewLocalizable tvMulti = ViewBindings.findChildViewById(rootView, id);
      if (tvMulti == null) {
        break missingId;
      }

      id = R.id.tvSingle;
      TextViewLocalizable tvSingle = ViewBindings.findChildViewById(rootView, id);
      if (tvSingle == null) {
        break missingId;
      }

      // All fifteen lookups succeeded here. The cast requires the root to be a ConstraintLayout
      // and throws ClassCastException otherwise.
      return new ViewScanButtonBinding((ConstraintLayout) rootView, gdMiddle, gdMiddleLeft,
          gdMiddleRight, guidelineLeft, guidelineMiddle, guidelineRight, guidelineTop,
          interactionArea, ivHandleLeft, ivHandleRight, ivShutterInside, ivShutterOutside,
          progressScan, tvMulti, tvSingle);
    }
    // getResourceName gives the package-qualified resource name of the failing id, which is
    // appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown instead of returning a partial binding, so callers never receive a
    // binding with a missing child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
