/*
 * Wraps one row of the search results list, rooted in a ConstraintLayout. Both inflate overloads
 * funnel into bind, which looks up nine children in a fixed order. It returns a binding only when
 * all are present, otherwise throwing with the name of the first missing id. Fields are public and
 * final and are set once by the private constructor, which only bind calls.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.BrandView;
import eu.galdarex.bgrouplibrary.views.ImageViewAbo;
import eu.galdarex.bgrouplibrary.views.PriceProgress;
import eu.galdarex.bgrouplibrary.views.StoererGroupView;
import eu.galdarex.bgrouplibrary.views.TextViewFont;
import eu.galdarex.bgrouplibrary.views.ThumbnailView;

public final class FragmentSearchResultAdapterItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; unlike the scanner binding, no public field duplicates the root here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final ImageViewAbo fragmentSearchResultAdapterItemLayoutAbo;

  @NonNull
  public final BrandView fragmentSearchResultAdapterItemLayoutBrand;

  @NonNull
  public final ThumbnailView fragmentSearchResultAdapterItemLayoutImage;

  @NonNull
  public final PriceProgress fragmentSearchResultAdapterItemLayoutPrice;

  @NonNull
  public final TextView fragmentSearchResultAdapterItemLayoutSubtitle;

  @NonNull
  public final TextViewFont fragmentSearchResultAdapterItemLayoutTitle;

  /**
   * Typed as plain View, so callers get only View methods without a cast; any class in the layout
   * satisfies the lookup.
   */
  @NonNull
  public final View frame;

  @NonNull
  public final StoererGroupView stoererGroupView;

  /**
   * All arguments must already be resolved and non-null; the constructor copies references without
   * checks.
   */
  private FragmentSearchResultAdapterItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space bottomSpace, @NonNull ImageViewAbo fragmentSearchResultAdapterItemLayoutAbo,
      @NonNull BrandView fragmentSearchResultAdapterItemLayoutBrand,
      @NonNull ThumbnailView fragmentSearchResultAdapterItemLayoutImage,
      @NonNull PriceProgress fragmentSearchResultAdapterItemLayoutPrice,
      @NonNull TextView fragmentSearchResultAdapterItemLayoutSubtitle,
      @NonNull TextViewFont fragmentSearchResultAdapterItemLayoutTitle, @NonNull View frame,
      @NonNull StoererGroupView stoererGroupView) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.fragmentSearchResultAdapterItemLayoutAbo = fragmentSearchResultAdapterItemLayoutAbo;
    this.fragmentSearchResultAdapterItemLayoutBrand = fragmentSearchResultAdapterItemLayoutBrand;
    this.fragmentSearchResultAdapterItemLayoutImage = fragmentSearchResultAdapterItemLayoutImage;
    this.fragmentSearchResultAdapterItemLayoutPrice = fragmentSearchResultAdapterItemLayoutPrice;
    this.fragmentSearchResultAdapterItemLayoutSubtitle = fragmentSearchResultAdapterItemLayoutSubtitle;
    this.fragmentSearchResultAdapterItemLayoutTitle = fragmentSearchResultAdapterItemLayoutTitle;
    this.frame = frame;
    this.stoererGroupView = stoererGroupView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchResultAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent, so the root's layout parameters are
    // not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchResultAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the row root that bind expects, not the
    // parent.
    View root = inflater.inflate(R.layout.fragment_search_result_adapter_item, parent, false);
    if (attachToParent) {
      // When true, parent must not be null, or addView throws NullPointerException before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchResultAdapterItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // Since id is assigned before each break, Java's definite-assignment rule is met and the error
    // path reads the id of the failing lookup.
    missingId: {
      id = R.id.bottomSpace;
      // findChildViewById searches only below the root, so the root's own id never matches.
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.fragment_search_result_adapter_item_layout_abo;
      // The generic lookup casts to the declared class on assignment; a view with this id but
      // another class throws ClassCastException rather than counting as missing.
      ImageViewAbo fragmentSearchResultAdapterItemLayoutAbo = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSearchResultAdapterItemLayoutAbo == null) {
        break missingId;
      }

      id = R.id.fragment_search_result_adapter_item_layout_brand;
      BrandView fragmentSearchResultAdapterItemLayoutBrand = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSearchResultAdapterItemLayoutBrand == null) {
        break missingId;
      }

      id = R.id.fragment_search_result_adapter_item_layout_image;
      ThumbnailView fragmentSearchResultAdapterItemLayoutImage = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSearchResultAdapterItemLayoutImage == null) {
        break missingId;
      }

      id = R.id.fragment_search_result_adapter_item_layout_price;
      PriceProgress fragmentSearchResultAdapterItemLayoutPrice = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSearchResultAdapterItemLayoutPrice == null) {
        break missingId;
      }

      id = R.id.fragment_search_result_adapter_item_layout_subtitle;
      TextView fragmentSearchResultAdapterItemLayoutSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSearchResultAdapterItemLayoutSubtitle == null) {
        break missingId;
      }

      id = R.id.fragment_search_result_adapter_item_layout_title;
      TextViewFont fragmentSearchResultAdapterItemLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSearchResultAdapterItemLayoutTitle == null) {
        break missingId;
      }

      id = R.id.frame;
      // Any view class is accepted here, so only absence can fail this step.
      View frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.stoererGroupView;
      // Searched last, so it is reported only if the eight earlier lookups all succeeded.
      StoererGroupView stoererGroupView = ViewBindings.findChildViewById(rootView, id);
      if (stoererGroupView == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root that is not a ConstraintLayout
      // but has all children throws ClassCastException at this point.
      return new FragmentSearchResultAdapterItemBinding((ConstraintLayout) rootView, bottomSpace,
          fragmentSearchResultAdapterItemLayoutAbo, fragmentSearchResultAdapterItemLayoutBrand,
          fragmentSearchResultAdapterItemLayoutImage, fragmentSearchResultAdapterItemLayoutPrice,
          fragmentSearchResultAdapterItemLayoutSubtitle, fragmentSearchResultAdapterItemLayoutTitle,
          frame, stoererGroupView);
    }
    // getResourceName maps the integer id to its package-qualified name, ending for example in
    // id/frame; an id unknown to these resources would raise Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned on failure, so callers never see null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
