/*
 * Holds the marketing carousel views under a ConstraintLayout root: a carousel container, a page
 * indicator, a retry button, a ViewPager, and an included progress layout. inflate builds the tree
 * from R.layout.fragment_marketing and passes it to bind. bind resolves each child once, in order,
 * and binds the included progress layout through its own binding class. The result is an instance
 * with every field set, or an exception.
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
import androidx.viewpager.widget.ViewPager;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.localization.ButtonLocalizable;
import eu.galdarex.bgrouplibrary.views.productdetail.ViewPagerIndicator;

public final class FragmentMarketingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout carouselContainer;

  @NonNull
  public final ViewPagerIndicator indicator;

  @NonNull
  public final ButtonLocalizable marketingCampaignRetry;

  /**
   * Holds a binding for an included layout, not a view, so its inner views are reached through
   * this object.
   */
  @NonNull
  public final ProgressBarIndeterminateBinding progressWrapper;

  @NonNull
  public final ViewPager viewPager;

  private FragmentMarketingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout carouselContainer, @NonNull ViewPagerIndicator indicator,
      @NonNull ButtonLocalizable marketingCampaignRetry,
      @NonNull ProgressBarIndeterminateBinding progressWrapper, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.carouselContainer = carouselContainer;
    this.indicator = indicator;
    this.marketingCampaignRetry = marketingCampaignRetry;
    this.progressWrapper = progressWrapper;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarketingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarketingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the layout's root, and parent only provides layout params. A
    // non-null parent is needed when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_marketing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarketingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on a miss, id names the missing view.
    int id;
    // A break skips the return, and id then names the child that was not found.
    missingId: {
      id = R.id.carousel_container;
      ConstraintLayout carouselContainer = ViewBindings.findChildViewById(rootView, id);
      if (carouselContainer == null) {
        break missingId;
      }

      id = R.id.indicator;
      ViewPagerIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.marketing_campaign_retry;
      ButtonLocalizable marketingCampaignRetry = ViewBindings.findChildViewById(rootView, id);
      if (marketingCampaignRetry == null) {
        break missingId;
      }

      id = R.id.progressWrapper;
      // Looked up as a plain View because it is the root of an included layout, and the nested
      // bind call resolves what is inside it.
      View progressWrapper = ViewBindings.findChildViewById(rootView, id);
      if (progressWrapper == null) {
        break missingId;
      }
      // A failure in the nested bind is not caught here. Since it runs before the view_pager
      // lookup, a broken include is reported ahead of a missing view_pager.
      ProgressBarIndeterminateBinding binding_progressWrapper = ProgressBarIndeterminateBinding.bind(progressWrapper);

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // ClassCastException results if the given root is not a ConstraintLayout.
      return new FragmentMarketingBinding((ConstraintLayout) rootView, carouselContainer, indicator,
          marketingCampaignRetry, binding_progressWrapper, viewPager);
    }
    // Example: with marketing_campaign_retry absent, carousel_container and indicator are found,
    // the third lookup fails, and the message names package:id/marketing_campaign_retry.
    // progressWrapper and view_pager are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
