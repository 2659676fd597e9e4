/*
 * Binds the fragment_chemical_list_with_risk_assessment_inner layout: a RelativeLayout root
 * holding a RecyclerView and an included progress indicator. inflate creates the view tree and
 * hands its root to bind. bind finds both children by ID, wraps the include in
 * ProgressBarIndeterminateCenterOpaqueBinding, and exposes the root a second time as
 * viewPagerRoot.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;

public final class FragmentChemicalListWithRiskAssessmentInnerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView listViewInner;

  @NonNull
  public final ProgressBarIndeterminateCenterOpaqueBinding progressChemical;

  @NonNull
  public final RelativeLayout viewPagerRoot;

  private FragmentChemicalListWithRiskAssessmentInnerBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView listViewInner, @NonNull ProgressBarIndeterminateCenterOpaqueBinding progressChemical,
      @NonNull RelativeLayout viewPagerRoot) {
    this.rootView = rootView;
    this.listViewInner = listViewInner;
    this.progressChemical = progressChemical;
    this.viewPagerRoot = viewPagerRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChemicalListWithRiskAssessmentInnerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChemicalListWithRiskAssessmentInnerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, so bind receives it rather than parent. A caller
    // that sets attachToParent must supply a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_chemical_list_with_risk_assessment_inner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChemicalListWithRiskAssessmentInnerBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.listViewInner;
      RecyclerView listViewInner = ViewBindings.findChildViewById(rootView, id);
      if (listViewInner == null) {
        break missingId;
      }

      // The resource ID uses the underscore name progress_chemical while the field uses camel
      // case, so a missing-view message names progress_chemical.
      id = R.id.progress_chemical;
      View progressChemical = ViewBindings.findChildViewById(rootView, id);
      if (progressChemical == null) {
        break missingId;
      }
      // Only the found top view of the include is passed on; the nested binding gives access to
      // its children.
      ProgressBarIndeterminateCenterOpaqueBinding binding_progressChemical = ProgressBarIndeterminateCenterOpaqueBinding.bind(progressChemical);

      // The same object as getRoot(). No lookup happens here, so only listViewInner and
      // progress_chemical can ever be reported as missing.
      RelativeLayout viewPagerRoot = (RelativeLayout) rootView;

      return new FragmentChemicalListWithRiskAssessmentInnerBinding((RelativeLayout) rootView,
          listViewInner, binding_progressChemical, viewPagerRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
