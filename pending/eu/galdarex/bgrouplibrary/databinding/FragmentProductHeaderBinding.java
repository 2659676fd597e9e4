/*
 * Holds typed references to every child view of the fragment_product_header layout, whose root is
 * a FrameLayout. Callers either inflate the layout through one of the inflate methods or pass an
 * already inflated root to bind. bind looks up each child by ID in a fixed order, wraps two
 * children in their own binding classes, and hands everything to the private constructor. All
 * fields are final and set once, so an instance reflects the view tree as it was at bind time. If
 * any ID is absent, bind throws instead of returning a partly filled binding.
 */
package eu.galdarex.bgrouplibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.AvailabilityView;
import eu.galdarex.bgrouplibrary.views.BgroupSpinner;
import eu.galdarex.bgrouplibrary.views.CustomProgressBar;
import eu.galdarex.bgrouplibrary.views.EditableSpinner;
import eu.galdarex.bgrouplibrary.views.FootnoteView;
import eu.galdarex.bgrouplibrary.views.PriceProgress;
import eu.galdarex.bgrouplibrary.views.ProductIconContainer;
import eu.galdarex.bgrouplibrary.views.ServicePageWarning;
import eu.galdarex.bgrouplibrary.views.TextViewFont;
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton;
import eu.galdarex.bgrouplibrary.views.productdetail.AvailabilityIncludingClickCollect;
import eu.galdarex.bgrouplibrary.views.productdetail.ProductVideoTeaser;
import eu.galdarex.bgrouplibrary.views.rating.ProductRatingOverview;
import eu.galdarex.bgrouplibrary.views.rating.ProductRatingTeaser;

/**
 * Instances come only from bind, which is also what both inflate overloads end with, so every
 * public field is non-null by the time a caller sees it.
 */
public final class FragmentProductHeaderBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so callers reach the root as a FrameLayout without
   * being able to reassign it.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as a plain View, so bind accepts any view class under this ID; only its presence is
   * checked.
   */
  @NonNull
  public final View dividerBookmark;

  /**
   * Also a plain View; like dividerBookmark and fragmentProductZoomIndicator, it is found by ID
   * with no narrower type.
   */
  @NonNull
  public final View fragmentCarouselOverlay;

  @NonNull
  public final FrameLayout fragmentHeaderFragmentCarousel;

  @NonNull
  public final AvailabilityIncludingClickCollect fragmentProductHeaderAvailability;

  @NonNull
  public final FrameLayout fragmentProductHeaderFragmentProductContentContainer;

  @NonNull
  public final LinearLayout fragmentProductHeaderSuccessorReplacements;

  @NonNull
  public final RecyclerView fragmentProductHeaderSuccessorReplacementsRecyclerView;

  @NonNull
  public final TextViewFont fragmentProductHeaderSuccessorReplacementsTitle;

  @NonNull
  public final View fragmentProductZoomIndicator;

  @NonNull
  public final TextView productDetailPricePerUnit;

  @NonNull
  public final SimpleProgressButton productDetailsAddToBookmark;

  @NonNull
  public final FrameLayout productDetailsAddToBookmarkWrapper;

  @NonNull
  public final SimpleProgressButton productDetailsAddToCart;

  @NonNull
  public final TextViewFont productDetailsArticleNumber;

  @NonNull
  public final TextViewFont productDetailsArticleNumberLabel;

  @NonNull
  public final ProductRatingOverview productDetailsArticleRatingOverview;

  @NonNull
  public final ProductRatingTeaser productDetailsArticleRatingTeaser;

  @NonNull
  public final LinearLayout productDetailsArticleRatingTeaserList;

  @NonNull
  public final TextViewFont productDetailsDescription;

  @NonNull
  public final RecyclerView productDetailsFilter;

  @NonNull
  public final ProductIconContainer productDetailsIconsContainer;

  @NonNull
  public final PriceProgress productDetailsPrice;

  @NonNull
  public final RelativeLayout productDetailsPriceContent;

  @NonNull
  public final LinearLayout productDetailsPriceWrapper;

  @NonNull
  public final EditableSpinner productDetailsQuantity;

  @NonNull
  public final AvailabilityView productDetailsServicePageAvailability;

  /**
   * Holds a nested binding rather than a view; the actual view is reached through that binding's
   * own getRoot and fields.
   */
  @NonNull
  public final FragmentCartSuccessorItemWithReplaceBinding productDetailsServicePageSuccessor;

  @NonNull
  public final ServicePageWarning productDetailsServicePageWarning;

  @NonNull
  public final TextViewFont productDetailsTaxToggle;

  @NonNull
  public final TextViewFont productDetailsTitle;

  @NonNull
  public final BgroupSpinner productDetailsVpe;

  @NonNull
  public final CustomProgressBar productDetailsVpeSpinner;

  @NonNull
  public final LinearLayout productHeaderContainer;

  @NonNull
  public final ProductVideoTeaser productVideo;

  /**
   * Also a nested binding, built by bind from the view found under the shareAndPdfContainer ID.
   */
  @NonNull
  public final FragmentProductHeaderShareAndProductPdfBinding shareAndPdfContainer;

  @NonNull
  public final FootnoteView tvPriceListInfo;

  /**
   * The name is spelled as in the layout ID vpe_quantitiy_wrapper; renaming the field without
   * renaming the ID would break the link between them.
   */
  @NonNull
  public final LinearLayout vpeQuantitiyWrapper;

  /**
   * Private, so bind is the only entry point. The parameter order must match the argument list in
   * bind exactly, because many neighbouring parameters share a type (several TextViewFont,
   * LinearLayout and FrameLayout). Swapping two of them would still compile but would store the
   * wrong view in a field.
   */
  private FragmentProductHeaderBinding(@NonNull FrameLayout rootView, @NonNull View dividerBookmark,
      @NonNull View fragmentCarouselOverlay, @NonNull FrameLayout fragmentHeaderFragmentCarousel,
      @NonNull AvailabilityIncludingClickCollect fragmentProductHeaderAvailability,
      @NonNull FrameLayout fragmentProductHeaderFragmentProductContentContainer,
      @NonNull LinearLayout fragmentProductHeaderSuccessorReplacements,
      @NonNull RecyclerView fragmentProductHeaderSuccessorReplacementsRecyclerView,
      @NonNull TextViewFont fragmentProductHeaderSuccessorReplacementsTitle,
      @NonNull View fragmentProductZoomIndicator, @NonNull TextView productDetailPricePerUnit,
      @NonNull SimpleProgressButton productDetailsAddToBookmark,
      @NonNull FrameLayout productDetailsAddToBookmarkWrapper,
      @NonNull SimpleProgressButton productDetailsAddToCart,
      @NonNull TextViewFont productDetailsArticleNumber,
      @NonNull TextViewFont productDetailsArticleNumberLabel,
      @NonNull ProductRatingOverview productDetailsArticleRatingOverview,
      @NonNull ProductRatingTeaser productDetailsArticleRatingTeaser,
      @NonNull LinearLayout productDetailsArticleRatingTeaserList,
      @NonNull TextViewFont productDetailsDescription, @NonNull RecyclerView productDetailsFilter,
      @NonNull ProductIconContainer productDetailsIconsContainer,
      @NonNull PriceProgress productDetailsPrice, @NonNull RelativeLayout productDetailsPriceContent,
      @NonNull LinearLayout productDetailsPriceWrapper,
      @NonNull EditableSpinner productDetailsQuantity,
      @NonNull AvailabilityView productDetailsServicePageAvailability,
      @NonNull FragmentCartSuccessorItemWithReplaceBinding productDetailsServicePageSuccessor,
      @NonNull ServicePageWarning productDetailsServicePageWarning,
      @NonNull TextViewFont productDetailsTaxToggle, @NonNull TextViewFont productDetailsTitle,
      @NonNull BgroupSpinner productDetailsVpe,
      @NonNull CustomProgressBar productDetailsVpeSpinner,
      @NonNull LinearLayout productHeaderContainer, @NonNull ProductVideoTeaser productVideo,
      @NonNull FragmentProductHeaderShareAndProductPdfBinding shareAndPdfContainer,
      @NonNull FootnoteView tvPriceListInfo, @NonNull LinearLayout vpeQuantitiyWrapper) {
    // Each assignment copies a reference already checked for null in bind; the constructor itself
    // does no validation.
    this.rootView = rootView;
    this.dividerBookmark = dividerBookmark;
    this.fragmentCarouselOverlay = fragmentCarouselOverlay;
    this.fragmentHeaderFragmentCarousel = fragmentHeaderFragmentCarousel;
    this.fragmentProductHeaderAvailability = fragmentProductHeaderAvailability;
    this.fragmentProductHeaderFragmentProductContentContainer = fragmentProductHeaderFragmentProductContentContainer;
    this.fragmentProductHeaderSuccessorReplacements = fragmentProductHeaderSuccessorReplacements;
    this.fragmentProductHeaderSuccessorReplacementsRecyclerView = fragmentProductHeaderSuccessorReplacementsRecyclerView;
    this.fragmentProductHeaderSuccessorReplacementsTitle = fragmentProductHeaderSuccessorReplacementsTitle;
    this.fragmentProductZoomIndicator = fragmentProductZoomIndicator;
    this.productDetailPricePerUnit = productDetailPricePerUnit;
    this.productDetailsAddToBookmark = productDetailsAddToBookmark;
    this.productDetailsAddToBookmarkWrapper = productDetailsAddToBookmarkWrapper;
    this.productDetailsAddToCart = productDetailsAddToCart;
    this.productDetailsArticleNumber = productDetailsArticleNumber;
    this.productDetailsArticleNumberLabel = productDetailsArticleNumberLabel;
    this.productDetailsArticleRatingOverview = productDetailsArticleRatingOverview;
    this.productDetailsArticleRatingTeaser = productDetailsArticleRatingTeaser;
    this.productDetailsArticleRatingTeaserList = productDetailsArticleRatingTeaserList;
    this.productDetailsDescription = productDetailsDescription;
    this.productDetailsFilter = productDetailsFilter;
    this.productDetailsIconsContainer = productDetailsIconsContainer;
    this.productDetailsPrice = productDetailsPrice;
    this.productDetailsPriceContent = productDetailsPriceContent;
    this.productDetailsPriceWrapper = productDetailsPriceWrapper;
    this.productDetailsQuantity = productDetailsQuantity;
    this.productDetailsServicePageAvailability = productDetailsServicePageAvailability;
    this.productDetailsServicePageSuccessor = productDetailsServicePageSuccessor;
    this.productDetailsServicePageWarning = productDetailsServicePageWarning;
    this.productDetailsTaxToggle = productDetailsTaxToggle;
    this.productDetailsTitle = productDetailsTitle;
    this.productDetailsVpe = productDetailsVpe;
    this.productDetailsVpeSpinner = productDetailsVpeSpinner;
    this.productHeaderContainer = productHeaderContainer;
    this.productVideo = productVideo;
    this.shareAndPdfContainer = shareAndPdfContainer;
    this.tvPriceListInfo = tvPriceListInfo;
    this.vpeQuantitiyWrapper = vpeQuantitiyWrapper;
  }

  /**
   * Narrows the View return type of ViewBinding to FrameLayout, which is sound because bind casts
   * the root to FrameLayout before construction.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false). With no parent, the inflater has no container to
   * build layout params from, so any layout_ attributes on the root are not applied until a caller
   * adds the root to a container itself.
   */
  @NonNull
  public static FragmentProductHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is used to build the root's layout params even when attachToParent is false,
   * so the root arrives sized for that container.
   */
  @NonNull
  public static FragmentProductHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false. With true, LayoutInflater would return the parent
    // instead of the layout root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_product_header, parent, false);
    // Adding the view manually keeps the return value pointing at the layout root while still
    // honouring the attach request.
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true; a null parent here fails with
      // a NullPointerException before any binding is built.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout; the cast to FrameLayout happens only after every
   * lookup succeeds. The lookups find views below rootView, so the root itself is never matched
   * against these IDs.
   */
  @NonNull
  public static FragmentProductHeaderBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being looked up, so the error path after the labeled block can name
    // the one that failed.
    int id;
    // Each failed check breaks out of this block and skips the return, landing on the code that
    // reports the missing ID. Checks run in the order shown, so only the first missing ID is
    // reported. If both product_details_title and tvPriceListInfo were absent, the message would
    // name only product_details_title.
    missingId: {
      id = R.id.dividerBookmark;
      // The result is null when nothing under rootView carries this ID, which is the only case the
      // following check handles.
      View dividerBookmark = ViewBindings.findChildViewById(rootView, id);
      if (dividerBookmark == null) {
        break missingId;
      }

      id = R.id.fragment_carousel_overlay;
      View fragmentCarouselOverlay = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCarouselOverlay == null) {
        break missingId;
      }

      id = R.id.fragment_header_fragment_carousel;
      // findChildViewById returns whatever type the variable declares, so a view with this ID but
      // of another class fails with ClassCastException on this assignment, not through the
      // missing-ID path.
      FrameLayout fragmentHeaderFragmentCarousel = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHeaderFragmentCarousel == null) {
        break missingId;
      }

      id = R.id.fragment_product_header_availability;
      // Uses a custom view type from the productdetail package; changing that view's class in the
      // layout means changing this local, the constructor parameter and the field together.
      AvailabilityIncludingClickCollect fragmentProductHeaderAvailability = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProductHeaderAvailability == null) {
        break missingId;
      }

      id = R.id.fragment_product_header_fragment_product_content_container;
      FrameLayout fragmentProductHeaderFragmentProductContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProductHeaderFragmentProductContentContainer == null) {
        break missingId;
      }

      id = R.id.fragment_product_header_successor_replacements;
      LinearLayout fragmentProductHeaderSuccessorReplacements = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProductHeaderSuccessorReplacements == null) {
        break missingId;
      }

      id = R.id.fragment_product_header_successor_replacements_recycler_view;
      // The RecyclerView is bound only; nothing in this class sets its adapter or layout manager.
      RecyclerView fragmentProductHeaderSuccessorReplacementsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProductHeaderSuccessorReplacementsRecyclerView == null) {
        break missingId;
      }

      id = R.id.fragment_product_header_successor_replacements_title;
      TextViewFont fragmentProductHeaderSuccessorReplacementsTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProductHeaderSuccessorReplacementsTitle == null) {
        break missingId;
      }

      id = R.id.fragment_product_zoom_indicator;
      View fragmentProductZoomIndicator = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProductZoomIndicator == null) {
        break missingId;
      }

      id = R.id.product_detail_price_per_unit;
      // Declared as a plain TextView, unlike most text fields here, which use TextViewFont.
      TextView productDetailPricePerUnit = ViewBindings.findChildViewById(rootView, id);
      if (productDetailPricePerUnit == null) {
        break missingId;
      }

      id = R.id.product_details_add_to_bookmark;
      SimpleProgressButton productDetailsAddToBookmark = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsAddToBookmark == null) {
        break missingId;
      }

      id = R.id.product_details_add_to_bookmark_wrapper;
      FrameLayout productDetailsAddToBookmarkWrapper = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsAddToBookmarkWrapper == null) {
        break missingId;
      }

      id = R.id.product_details_add_to_cart;
      SimpleProgressButton productDetailsAddToCart = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsAddToCart == null) {
        break missingId;
      }

      id = R.id.product_details_article_number;
      TextViewFont productDetailsArticleNumber = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsArticleNumber == null) {
        break missingId;
      }

      id = R.id.product_details_article_number_label;
      TextViewFont productDetailsArticleNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsArticleNumberLabel == null) {
        break missingId;
      }

      id = R.id.product_details_article_rating_overview;
      ProductRatingOverview productDetailsArticleRatingOverview = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsArticleRatingOverview == null) {
        break missingId;
      }

      id = R.id.product_details_article_rating_teaser;
      ProductRatingTeaser productDetailsArticleRatingTeaser = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsArticleRatingTeaser == null) {
        break missingId;
      }

      id = R.id.product_details_article_rating_teaser_list;
      LinearLayout productDetailsArticleRatingTeaserList = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsArticleRatingTeaserList == null) {
        break missingId;
      }

      id = R.id.product_details_description;
      TextViewFont productDetailsDescription = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsDescription == null) {
        break missingId;
      }

      id = R.id.product_details_filter;
      RecyclerView productDetailsFilter = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsFilter == null) {
        break missingId;
      }

      id = R.id.product_details_icons_container;
      ProductIconContainer productDetailsIconsContainer = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsIconsContainer == null) {
        break missingId;
      }

      id = R.id.product_details_price;
      PriceProgress productDetailsPrice = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsPrice == null) {
        break missingId;
      }

      id = R.id.product_details_price_content;
      RelativeLayout productDetailsPriceContent = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsPriceContent == null) {
        break missingId;
      }

      id = R.id.product_details_price_wrapper;
      LinearLayout productDetailsPriceWrapper = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsPriceWrapper == null) {
        break missingId;
      }

      id = R.id.product_details_quantity;
      EditableSpinner productDetailsQuantity = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsQuantity == null) {
        break missingId;
      }

      id = R.id.product_details_service_page_availability;
      AvailabilityView productDetailsServicePageAvailability = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsServicePageAvailability == null) {
        break missingId;
      }

      id = R.id.product_details_service_page_successor;
      // Fetched as a plain View because it is not stored directly; the next step wraps it.
      View productDetailsServicePageSuccessor = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsServicePageSuccessor == null) {
        break missingId;
      }
      // The nested bind call looks up the children inside this view on its own. It runs before the
      // remaining checks below, so its work is done even if a later ID turns out to be missing.
      FragmentCartSuccessorItemWithReplaceBinding binding_productDetailsServicePageSuccessor = FragmentCartSuccessorItemWithReplaceBinding.bind(productDetailsServicePageSuccessor);

      id = R.id.product_details_service_page_warning;
      ServicePageWarning productDetailsServicePageWarning = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsServicePageWarning == null) {
        break missingId;
      }

      id = R.id.product_details_tax_toggle;
      TextViewFont productDetailsTaxToggle = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsTaxToggle == null) {
        break missingId;
      }

      id = R.id.product_details_title;
      TextViewFont productDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsTitle == null) {
        break missingId;
      }

      id = R.id.product_details_vpe;
      // BgroupSpinner and CustomProgressBar are looked up separately; the binding keeps no link
      // between them, and any pairing is up to the caller.
      BgroupSpinner productDetailsVpe = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsVpe == null) {
        break missingId;
      }

      id = R.id.product_details_vpe_spinner;
      CustomProgressBar productDetailsVpeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsVpeSpinner == null) {
        break missingId;
      }

      id = R.id.product_header_container;
      LinearLayout productHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (productHeaderContainer == null) {
        break missingId;
      }

      id = R.id.productVideo;
      ProductVideoTeaser productVideo = ViewBindings.findChildViewById(rootView, id);
      if (productVideo == null) {
        break missingId;
      }

      id = R.id.shareAndPdfContainer;
      // Handled like productDetailsServicePageSuccessor: found as a View, then passed to its own
      // binding's bind.
      View shareAndPdfContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareAndPdfContainer == null) {
        break missingId;
      }
      // Wrapping here, after all earlier checks have passed, means a missing ID earlier in the
      // list stops the build before this nested binding is created.
      FragmentProductHeaderShareAndProductPdfBinding binding_shareAndPdfContainer = FragmentProductHeaderShareAndProductPdfBinding.bind(shareAndPdfContainer);

      id = R.id.tvPriceListInfo;
      FootnoteView tvPriceListInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceListInfo == null) {
        break missingId;
      }

      id = R.id.vpe_quantitiy_wrapper;
      LinearLayout vpeQuantitiyWrapper = ViewBindings.findChildViewById(rootView, id);
      if (vpeQuantitiyWrapper == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The cast can still throw
      // ClassCastException if rootView belongs to a different layout whose root is not a
      // FrameLayout. Both nested bindings are passed in place of the raw views found for their
      // IDs.
      return new FragmentProductHeaderBinding((FrameLayout) rootView, dividerBookmark,
          fragmentCarouselOverlay, fragmentHeaderFragmentCarousel, fragmentProductHeaderAvailability,
          fragmentProductHeaderFragmentProductContentContainer, fragmentProductHeaderSuccessorReplacements,
          fragmentProductHeaderSuccessorReplacementsRecyclerView, fragmentProductHeaderSuccessorReplacementsTitle,
          fragmentProductZoomIndicator, productDetailPricePerUnit, productDetailsAddToBookmark,
          productDetailsAddToBookmarkWrapper, productDetailsAddToCart, productDetailsArticleNumber,
          productDetailsArticleNumberLabel, productDetailsArticleRatingOverview,
          productDetailsArticleRatingTeaser, productDetailsArticleRatingTeaserList,
          productDetailsDescription, productDetailsFilter, productDetailsIconsContainer,
          productDetailsPrice, productDetailsPriceContent, productDetailsPriceWrapper,
          productDetailsQuantity, productDetailsServicePageAvailability, binding_productDetailsServicePageSuccessor,
          productDetailsServicePageWarning, productDetailsTaxToggle, productDetailsTitle,
          productDetailsVpe, productDetailsVpeSpinner, productHeaderContainer, productVideo,
          binding_shareAndPdfContainer, tvPriceListInfo, vpeQuantitiyWrapper);
    }
    // id still holds the last ID tried, which is the first missing one. getResourceName turns it
    // into the package:type/entry form, so a missing product_details_vpe produces a message ending
    // in id/product_details_vpe. An ID that is not a valid resource makes this call throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals the error so that callers holding the binding never meet a
    // null field later; any missing view fails here, at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
