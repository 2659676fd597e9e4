/*
 * Wraps the chemical_risk_assessment_detail_product_item layout, a ConstraintLayout containing a
 * ThumbnailView image and two TextViewFont fields for title and subtitle. inflate creates the view
 * tree detached, attaches it to the parent only on request, and passes the root to bind. bind
 * finds image, subtitle and title in that order and stops at the first one not found, throwing
 * with that view's resource name. On success, the three children and the root are stored in final
 * fields.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.TextViewFont;
import eu.galdarex.bgrouplibrary.views.ThumbnailView;

public final class ChemicalRiskAssessmentDetailProductItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ThumbnailView image;

  @NonNull
  public final TextViewFont subtitle;

  @NonNull
  public final TextViewFont title;

  private ChemicalRiskAssessmentDetailProductItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ThumbnailView image, @NonNull TextViewFont subtitle, @NonNull TextViewFont title) {
    this.rootView = rootView;
    this.image = image;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChemicalRiskAssessmentDetailProductItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChemicalRiskAssessmentDetailProductItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root is returned; a non-null parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.chemical_risk_assessment_detail_product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChemicalRiskAssessmentDetailProductItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. If image and subtitle resolve but title does not, the
    // throw reports the title ID.
    missingId: {
      id = R.id.image;
      ThumbnailView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextViewFont subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewFont title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws ClassCastException.
      return new ChemicalRiskAssessmentDetailProductItemBinding((ConstraintLayout) rootView, image,
          subtitle, title);
    }
    // Built from the ID left by the failing step, so the message names exactly one missing view
    // even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
