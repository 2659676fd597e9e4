/*
 * Gives typed access to the chemical_risk_assessment_detail_text_icon_item layout: a
 * RelativeLayout root with an AppCompatImageView icon, a RelativeLayout iconWrapper and a
 * TextViewFont title. Instances come from inflate, which inflates and then binds, or from bind on
 * an existing view. bind resolves icon, iconWrapper and title in that order and throws on the
 * first missing one, naming its resource ID.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.TextViewFont;

public final class ChemicalRiskAssessmentDetailTextIconItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * A child layout distinct from the root, found by its own ID. The icon is looked up from the
   * root as well, not from this wrapper.
   */
  @NonNull
  public final RelativeLayout iconWrapper;

  @NonNull
  public final TextViewFont title;

  private ChemicalRiskAssessmentDetailTextIconItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull RelativeLayout iconWrapper,
      @NonNull TextViewFont title) {
    this.rootView = rootView;
    this.icon = icon;
    this.iconWrapper = iconWrapper;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChemicalRiskAssessmentDetailTextIconItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChemicalRiskAssessmentDetailTextIconItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the item root itself is bound. addView below attaches it only when
    // asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.chemical_risk_assessment_detail_text_icon_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChemicalRiskAssessmentDetailTextIconItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching. For example, if iconWrapper is missing, the break leaves
    // id at iconWrapper and title is not looked up.
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iconWrapper;
      RelativeLayout iconWrapper = ViewBindings.findChildViewById(rootView, id);
      if (iconWrapper == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewFont title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root and throws ClassCastException otherwise.
      return new ChemicalRiskAssessmentDetailTextIconItemBinding((RelativeLayout) rootView, icon,
          iconWrapper, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
