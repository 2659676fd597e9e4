/*
 * Binds the fragment_chemical_list_with_risk_assessment layout, whose RelativeLayout root holds a
 * data LinearLayout, a SwipeRefreshLayout, an AdvancedTabLayout, a ViewPager and two included
 * sub-layouts. Both inflate overloads end in bind, which finds each view by ID. For the two
 * includes, bind passes the found view to that layout's own binding class, so their inner views
 * are reached through riskAssementHeader and searchItemRoot. viewPagerRoot is not looked up at
 * all; it is the root view itself.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.AdvancedTabLayout;

public final class FragmentChemicalListWithRiskAssessmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout data;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * A nested binding rather than a view; the header's children are reached through its fields.
   */
  @NonNull
  public final ItemHeaderBinding riskAssementHeader;

  @NonNull
  public final ItemChemicalSearchItemBinding searchItemRoot;

  @NonNull
  public final AdvancedTabLayout tabs;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final RelativeLayout viewPagerRoot;

  private FragmentChemicalListWithRiskAssessmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout data, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull ItemHeaderBinding riskAssementHeader,
      @NonNull ItemChemicalSearchItemBinding searchItemRoot, @NonNull AdvancedTabLayout tabs,
      @NonNull ViewPager viewPager, @NonNull RelativeLayout viewPagerRoot) {
    this.rootView = rootView;
    this.data = data;
    this.refreshLayout = refreshLayout;
    this.riskAssementHeader = riskAssementHeader;
    this.searchItemRoot = searchItemRoot;
    this.tabs = tabs;
    this.viewPager = viewPager;
    this.viewPagerRoot = viewPagerRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChemicalListWithRiskAssessmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChemicalListWithRiskAssessmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the layout's root and not the parent; attaching
    // follows only if the flag asks for it.
    View root = inflater.inflate(R.layout.fragment_chemical_list_with_risk_assessment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChemicalListWithRiskAssessmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.data;
      LinearLayout data = ViewBindings.findChildViewById(rootView, id);
      if (data == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.riskAssementHeader;
      // Found as a plain View, because only the included layout's top element carries this ID.
      // ItemHeaderBinding.bind is called only after the null check, so it never receives null.
      View riskAssementHeader = ViewBindings.findChildViewById(rootView, id);
      if (riskAssementHeader == null) {
        break missingId;
      }
      ItemHeaderBinding binding_riskAssementHeader = ItemHeaderBinding.bind(riskAssementHeader);

      id = R.id.searchItemRoot;
      View searchItemRoot = ViewBindings.findChildViewById(rootView, id);
      if (searchItemRoot == null) {
        break missingId;
      }
      // Same pattern as the header: the null check must come first, otherwise a missing include
      // would be passed on instead of being reported by its ID.
      ItemChemicalSearchItemBinding binding_searchItemRoot = ItemChemicalSearchItemBinding.bind(searchItemRoot);

      id = R.id.tabs;
      AdvancedTabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Taken directly from rootView instead of by ID, so viewPagerRoot and getRoot() refer to the
      // same RelativeLayout and this step cannot take the missing-view path.
      RelativeLayout viewPagerRoot = (RelativeLayout) rootView;

      return new FragmentChemicalListWithRiskAssessmentBinding((RelativeLayout) rootView, data,
          refreshLayout, binding_riskAssementHeader, binding_searchItemRoot, tabs, viewPager,
          viewPagerRoot);
    }
    // id holds the first ID not found. For example, it is R.id.tabs when data, refreshLayout and
    // both includes were present but tabs was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
