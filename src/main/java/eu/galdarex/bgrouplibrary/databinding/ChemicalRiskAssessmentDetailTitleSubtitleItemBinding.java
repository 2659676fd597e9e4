/*
 * Binds the title-and-subtitle item layout. inflate creates the view tree from
 * chemical_risk_assessment_detail_title_subtitle_item, and bind resolves its two text children
 * into final fields. Lookup order is subTitle then title, so when both are missing the exception
 * names subTitle. The binding keeps no state beyond the references captured at construction.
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
import eu.galdarex.bgrouplibrary.views.TextViewFont;

public final class ChemicalRiskAssessmentDetailTitleSubtitleItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView subTitle;

  @NonNull
  public final TextViewFont title;

  private ChemicalRiskAssessmentDetailTitleSubtitleItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView subTitle, @NonNull TextViewFont title) {
    this.rootView = rootView;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChemicalRiskAssessmentDetailTitleSubtitleItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChemicalRiskAssessmentDetailTitleSubtitleItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params for that parent; the
    // actual attachment happens only in the branch below.
    View root = inflater.inflate(R.layout.chemical_risk_assessment_detail_title_subtitle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChemicalRiskAssessmentDetailTitleSubtitleItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checked first; if subTitle is absent, the title lookup never runs.
      id = R.id.subTitle;
      AppCompatTextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      // The generic result of findChildViewById is cast to TextViewFont at this assignment, so an
      // id that points at another view type fails with ClassCastException rather than yielding
      // null.
      TextViewFont title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ChemicalRiskAssessmentDetailTitleSubtitleItemBinding((RelativeLayout) rootView,
          subTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
