/*
 * Gives typed access to the chemical_risk_assessment_detail_header_item layout, a RelativeLayout
 * with a RiskIndicatorView and an AppCompatTextView title. The inflate overloads inflate the
 * layout and delegate to bind. bind looks up the risk indicator and then the title, and either
 * constructs the instance or throws naming the first one missing. The instance holds only the
 * references taken at construction.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.chemical.RiskIndicatorView;

public final class ChemicalRiskAssessmentDetailHeaderItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RiskIndicatorView riskIndicatorContainer;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ChemicalRiskAssessmentDetailHeaderItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RiskIndicatorView riskIndicatorContainer, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.riskIndicatorContainer = riskIndicatorContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChemicalRiskAssessmentDetailHeaderItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the returned root has no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChemicalRiskAssessmentDetailHeaderItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so the inflated root, not the parent, is returned and bound.
    View root = inflater.inflate(R.layout.chemical_risk_assessment_detail_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChemicalRiskAssessmentDetailHeaderItemBinding bind(@NonNull View rootView) {
    int id;
    // If the risk indicator is missing, control breaks with id at riskIndicatorContainer and the
    // title is never searched for.
    missingId: {
      id = R.id.riskIndicatorContainer;
      RiskIndicatorView riskIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (riskIndicatorContainer == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; otherwise the cast throws ClassCastException.
      return new ChemicalRiskAssessmentDetailHeaderItemBinding((RelativeLayout) rootView,
          riskIndicatorContainer, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
