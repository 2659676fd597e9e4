/*
 * Binds the fragment_product_details_recommendation_item layout, a LinearLayout root, to four
 * required children: an image with progress, a price view, and a title and subtitle in
 * TextViewFont. inflate loads the layout and hands the root to bind, which resolves the children
 * by id in the order image, price, subtitle, title. It builds an instance only when all four are
 * found and otherwise throws with the first missing id.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.ImageViewProgress;
import eu.galdarex.bgrouplibrary.views.PriceProgress;
import eu.galdarex.bgrouplibrary.views.TextViewFont;

public final class FragmentProductDetailsRecommendationItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageViewProgress fragmentMainCampaignLayoutImage;

  @NonNull
  public final PriceProgress fragmentMainCampaignLayoutPrice;

  @NonNull
  public final TextViewFont fragmentMainCampaignLayoutSubtitle;

  @NonNull
  public final TextViewFont fragmentMainCampaignLayoutTitle;

  /**
   * The only caller is bind, after all four lookups have returned non-null views.
   */
  private FragmentProductDetailsRecommendationItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageViewProgress fragmentMainCampaignLayoutImage,
      @NonNull PriceProgress fragmentMainCampaignLayoutPrice,
      @NonNull TextViewFont fragmentMainCampaignLayoutSubtitle,
      @NonNull TextViewFont fragmentMainCampaignLayoutTitle) {
    this.rootView = rootView;
    this.fragmentMainCampaignLayoutImage = fragmentMainCampaignLayoutImage;
    this.fragmentMainCampaignLayoutPrice = fragmentMainCampaignLayoutPrice;
    this.fragmentMainCampaignLayoutSubtitle = fragmentMainCampaignLayoutSubtitle;
    this.fragmentMainCampaignLayoutTitle = fragmentMainCampaignLayoutTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductDetailsRecommendationItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root is detached and has no
    // container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductDetailsRecommendationItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that inflate returns the item root, not the parent; when
    // attachToParent is true the root is added afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_product_details_recommendation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductDetailsRecommendationItemBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out and its id is reported.
    int id;
    // id is set before each lookup and a null result breaks out of the block, so id names the view
    // that failed; e.g. if subtitle is missing, image and price were found but are discarded,
    // title is never looked up, and the message names fragment_main_campaign_layout_subtitle.
    missingId: {
      id = R.id.fragment_main_campaign_layout_image;
      ImageViewProgress fragmentMainCampaignLayoutImage = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMainCampaignLayoutImage == null) {
        break missingId;
      }

      id = R.id.fragment_main_campaign_layout_price;
      PriceProgress fragmentMainCampaignLayoutPrice = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMainCampaignLayoutPrice == null) {
        break missingId;
      }

      id = R.id.fragment_main_campaign_layout_subtitle;
      TextViewFont fragmentMainCampaignLayoutSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMainCampaignLayoutSubtitle == null) {
        break missingId;
      }

      id = R.id.fragment_main_campaign_layout_title;
      TextViewFont fragmentMainCampaignLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMainCampaignLayoutTitle == null) {
        break missingId;
      }

      return new FragmentProductDetailsRecommendationItemBinding((LinearLayout) rootView,
          fragmentMainCampaignLayoutImage, fragmentMainCampaignLayoutPrice,
          fragmentMainCampaignLayoutSubtitle, fragmentMainCampaignLayoutTitle);
    }
    // The message carries the resource name rather than the raw integer, naming the view absent
    // from the inflated layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
