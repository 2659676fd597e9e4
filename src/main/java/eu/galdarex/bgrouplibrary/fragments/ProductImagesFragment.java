/*
 * Shows the product's media carousel with discount, label and environmental overlays, and opens a
 * zoom or video screen when an item is tapped. The host activity must implement ProductHolder;
 * each product it publishes passes through handleProductLoaded into onProductInfoLoaded, which
 * refreshes the overlays and rebuilds mediaDataList. The child carousel fragment receives that
 * list and reports taps back through the listener set in onStart and cleared in onStop. Product
 * updates touch the views and the carousel, so they must arrive after onCreateView has looked them
 * up.
 */
package eu.galdarex.bgrouplibrary.fragments;


import app.util2.AppUtils;

import listeners.ProductHolder;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.activities.ProductZoomActivity;
import eu.galdarex.bgrouplibrary.activities.video.MediaVideoActivity;
import com.calvitro.mobile.lib.commerce.data.price.PriceValueData;
import com.calvitro.mobile.lib.commerce.data.product.Image;
import com.calvitro.mobile.lib.commerce.data.product.MediaData;
import com.calvitro.mobile.lib.commerce.data.product.Product;
import com.calvitro.mobile.lib.commerce.data.product.VideoData;
import eu.galdarex.bgrouplibrary.fragments.carousel.ProductImagesCarouselFragment;
import eu.galdarex.bgrouplibrary.views.EnvironmentalGroupView;
import eu.galdarex.bgrouplibrary.views.ImageViewAbo;
import eu.galdarex.bgrouplibrary.views.StoererGroupView;

import java.util.ArrayList;
import java.util.List;

/**
 * Product details images fragment, which displays all images for selected product
 */
public class ProductImagesFragment extends Fragment {

    /**
     * Carousel items in display order: the product's media, then the large energy label if
     * present. It is cleared and refilled on each product load, and swipeToArticleImage searches
     * it by position.
     */
    final List<MediaData> mediaDataList = new ArrayList<>();

    ImageViewAbo aboView;

    EnvironmentalGroupView environmentalGroupView;

    StoererGroupView stoererGroupView;

    private ProductHolder mParent;

    private ProductImagesCarouselFragment mFragment;

    /**
     * True when at least one installed activity matches the intent. Flag 0 adds no filtering to
     * the query.
     */
    private boolean canBeHandledExternally(@NonNull final Intent intent) {
        final List<ResolveInfo> resolveInfos = getContext().getPackageManager().queryIntentActivities(intent, 0);
        return resolveInfos.size() > 0;
    }

    /**
     * Builds a VIEW intent from the absolute media URL and its format or MIME type, and starts it
     * only if some app can take it. A false return means nothing was started, so the caller can
     * fall back to the built-in player.
     */
    private boolean isHandledExternally(final MediaData mediaData) {
        final String url = AppUtils.toAbsoluteUrl(mediaData.getUrl());
        final Intent i = new Intent(Intent.ACTION_VIEW);
        i.setDataAndType(Uri.parse(url), mediaData.getFormatOrMimeType());
        if (canBeHandledExternally(i)) {
            startActivity(i);
            return true;
        }
        return false;
    }

    public static void onProductLoaded(ProductImagesFragment fragment, Product product) {
        fragment.handleProductLoaded(product);
    }

    /**
     * Null products are ignored, so the overlays and carousel keep showing the last loaded
     * product.
     */
    private void handleProductLoaded(Product product) {
        if (product != null) {
            onProductInfoLoaded(product);
        }
    }

    /**
     * Opens the zoom screen with the whole current product and the tapped carousel position. If
     * the holder has no product yet, the tap does nothing.
     */
    private void onImageClicked(int position, MediaData data) {
        Product product = (Product) mParent.getProduct().getValue();
        if (product != null) {
            final Intent intent = new Intent(getActivity(), ProductZoomActivity.class)
                    .putExtra("PRODUCT", product).putExtra("CLICKED_PRODUCT_INDEX", position);
            startActivity(intent);
        }
    }

    /**
     * Media types other than Image and VideoData fall into neither branch and are ignored.
     */
    private void onMediaDataClicked(int position, MediaData data) {
        if (data instanceof Image) {
            onImageClicked(position, data);
        } else if (data instanceof VideoData) {
            onVideoClicked(position, data);
        }
    }

    private void onProductInfoLoaded(final Product product) {
        // The discount text comes from the price info's percent value; it stays null when there is
        // no price info or no percent.
        final PriceValueData discountPercentageLabel = product.getPriceInfoResponseData() != null
                ? product.getPriceInfoResponseData().getPercent() : null;
        if (discountPercentageLabel != null) {
            stoererGroupView.setDiscount(discountPercentageLabel.getFormatted());
        }
        stoererGroupView.updateLabels(product);

        environmentalGroupView.showProduct(product, false);
        mediaDataList.clear();
        // Two steps are needed because the energy label sits outside getMediaData(). For example,
        // three media items plus a label give four entries, and the label is at index 3.
        mediaDataList.addAll(product.getMediaData());
        if (product.getLargeEnergyLabel() != null) {
            mediaDataList.add(product.getLargeEnergyLabel());
        }
        if (aboView != null) {
            // The view is hidden, then shown again only when there is at least one media item;
            // with an empty list it ends up GONE.
            aboView.hide();
            aboView.setVisibility(mediaDataList.size() > 0 ? View.VISIBLE : View.GONE);
        }

        // The discount badge needs both a percent and at least one media item. A product with a
        // percent but no media and no energy label hides it.
        stoererGroupView.setDiscountVisibility(discountPercentageLabel == null || mediaDataList.size() <= 0
                ? View.GONE : View.VISIBLE);

        // The carousel receives the same list instance that swipeToArticleImage indexes, so
        // carousel positions match list indexes.
        mFragment.setImages(mediaDataList);
    }


    private void onVideoClicked(int position, MediaData data) {
        if (!isHandledExternally(data)) {
            Bundle b = new Bundle();
            b.putString("MEDIA_URL", data.getUrl());
            startActivity(new Intent(getActivity(), MediaVideoActivity.class).putExtras(b));
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mParent = (ProductHolder) getActivity();
        // The fragment itself is the lifecycle owner, and updates are forwarded to
        // handleProductLoaded. The cast fails if the host activity does not implement
        // ProductHolder.
        mParent.getProduct().observe(this, product -> handleProductLoaded((Product) product));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_carousel, container, false);
        stoererGroupView = view.findViewById(R.id.bgroup_status_view_group);
        aboView = view.findViewById(R.id.fragment_carousel_abo);
        environmentalGroupView = view.findViewById(R.id.environmental_groupview);

        // The carousel is a child fragment declared in this layout, looked up by id after
        // inflation. onStart, onStop and onProductInfoLoaded all use it without a null check.
        mFragment = (ProductImagesCarouselFragment) getChildFragmentManager().findFragmentById(R.id.carousel_product_images);

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mParent = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Taps are routed to onMediaDataClicked only while the fragment is started.
        mFragment.setListener(this::onMediaDataClicked);
    }

    @Override
    public void onStop() {
        super.onStop();
        mFragment.setListener(null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        stoererGroupView.applyStyle();
    }

    /**
     * Selects the first carousel image that belongs to the provided article ID.
     *
     * @param articleId Article ID to search for
     */
    public void swipeToArticleImage(String articleId) {
        if (articleId == null) {
            return;
        }
        for (MediaData o : mediaDataList) {
            if (o instanceof Image) {
                Image img = (Image) o;
                String imgArticle = img.getArticleId(); // NOTE: This may be wrapped in [] in some cases
                // The regex strips every bracketed group, brackets and contents. For example
                // "4711[2]" becomes "4711", and "[4711]" becomes an empty string. Null or empty
                // IDs pass through unchanged and never equal a non-null articleId.
                String imgArticleNoBrackets = org.apache.commons.lang3.StringUtils.isNotEmpty(imgArticle) ? imgArticle.replaceAll("\\[(.*?)\\]", "") : imgArticle;
                if (articleId.equals(imgArticleNoBrackets)) {
                    // Only the first matching image is selected. If nothing matches, the carousel
                    // keeps its current position.
                    mFragment.select(mediaDataList.indexOf(o));
                    return;
                }
            }
        }
    }
}
