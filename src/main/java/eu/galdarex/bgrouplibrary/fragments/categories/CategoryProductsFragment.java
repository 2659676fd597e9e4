/*
 * Shows a grid of products for one category, fetched 12 at a time, under a header whose title and
 * image come from the fragment arguments. onCreateView binds the header views, fills the header,
 * resolves the category from a parent CategorySubFragment or a JSON argument, and requests page 1.
 * Later pages come through loadNextPage, which is called by the continuous-loading hook or by an
 * enclosing scroll listener. The loading flag blocks new requests until CategoryProductsCallback
 * stores the pagination, adds the items and clears it.
 */
package eu.galdarex.bgrouplibrary.fragments.categories;

import app.common.ResourceFormatter;

import app.product.related.AdvisorListener;
import app.product.related.PriceDisplayOptions;
import listeners.ProductSource;
import app.product.related.ProductsAdapter;

import app.binding.ViewDelegate;

import app.ui.action.ActionConsumer;

import app.ui2.LayoutManagerType;
import app.ui2.ProgressStateProvider;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import eu.galdarex.bgrouplibrary.R;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.calvitro.mobile.lib.http.error.ErrorList;


import eu.galdarex.bgrouplibrary.data.catalog.CategoryHierarchy;
import com.calvitro.mobile.lib.commerce.query.QueryProducts;
import eu.galdarex.bgrouplibrary.data.search.facetdata.ProductSearchPage;
import com.calvitro.mobile.lib.commerce.data.user.User;
import eu.galdarex.bgrouplibrary.fragments.ContinuousProductLoadingFragment;
import eu.galdarex.bgrouplibrary.fragments.MasterFragment;
import eu.galdarex.bgrouplibrary.repository.CompanyRepository;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;
import eu.galdarex.bgrouplibrary.tools.ResponseType;
import eu.galdarex.bgrouplibrary.views.ImageViewProgress;
import eu.galdarex.bgrouplibrary.views.TextViewFont;

import java.text.MessageFormat;

import app.api3.BgroupApiClient;

import eu.galdarex.bgrouplibrary.tools.images.ImageLoader;
import eu.galdarex.bgrouplibrary.tools.images.ImageRequest;

import app.ui.common.ApiClient;
import app.ui.common.JsonUtils;
import app.ui.common.ProgressIndicatorHelper;

import app.tiles.AdapterConfig;


import eu.galdarex.bgrouplibrary.utils.StringUtils;

public class CategoryProductsFragment extends ContinuousProductLoadingFragment<ProductsAdapter, ProductSource> implements PriceDisplayOptions {

    /**
     * Set in onCreateView and reused for every later page and for the reload after a user change.
     */
    public CategoryHierarchy categoryHierarchy;

    protected ConstraintLayout categoryHeader;
    protected TextViewFont categoryTitle;
    protected ImageViewProgress collapsingImageView;
    protected AppCompatImageView imageUpperRightCorner;
    private AppCompatImageView imageUpperLeftCorner;
    private AppCompatImageView imageLowerLeftCorner;
    private LinearLayout collapsingLayout;
    /**
     * Shown when a request starts and hidden by CategoryProductsCallback on both success and
     * error.
     */
    protected View progressContainer;

    public boolean wasInitialProgressFragmentShown = false;

    /**
     * Passed as the progress listener of every product request.
     */
    private final ProgressIndicatorHelper requestListener = new ProgressStateProvider(this, 2);
    /**
     * This listener and the next one are handed to the ProductsAdapter built in createAdapter.
     */
    private final AdvisorListener mAdapterListener = new ViewDelegate(this, 13);
    private final AdapterConfig mClickListener = new ActionConsumer(this, 12);

    /**
     * Fills the header from the arguments and needs bind to have run first. The title falls back
     * to a localized default when SEARCH_INSIDE_CATEGORY_NAME is missing or empty. For the image,
     * a local file path wins over a remote URL; with neither, the image is hidden and the corner
     * decorations are rearranged.
     */
    public void adjustCategoryTitle() {
        Bundle arguments = this.getArguments();
        String categoryLabel = null;
        String imageLocalUrl = null;
        String imageRemoteUrl = null;
        if (arguments != null) {
            categoryLabel = arguments.getString("SEARCH_INSIDE_CATEGORY_NAME");
        }

        if (arguments != null) {
            imageLocalUrl = arguments.getString("CATEGORY_IMAGE_LOCAL_URL");
        }

        if (arguments != null) {
            imageRemoteUrl = arguments.getString("CATEGORY_IMAGE_REMOTE_URL");
        }

        this.categoryTitle.setText(StringUtils.isNotEmpty(categoryLabel) ? categoryLabel : LocalizationManager.localize("category_list_product_title").toString());
        TextViewFont titleView = this.categoryTitle;
        titleView.setTextColor(androidx.core.content.ContextCompat.getColor(titleView.getContext(), R.color.facet_value_unselected));
        if (StringUtils.isNotEmpty(imageLocalUrl)) {
            // createFromPath returns null for a path it cannot decode, and the image view is then
            // left as it was.
            Drawable drawable = Drawable.createFromPath(imageLocalUrl);
            if (drawable != null) {
                this.collapsingImageView.setImageDrawable(drawable);
            }
        } else if (StringUtils.isNotEmpty(imageRemoteUrl)) {
            // The remote image is loaded through ImageLoader on behalf of this fragment and
            // center-cropped into the header image view.
            ImageLoader imageLoader = ImageLoader.getInstance();
            ImageRequest imageRequest = new ImageRequest();
            imageRequest.placeholder = -1;
            imageRequest.url = imageRemoteUrl;
            imageRequest.scaleType = ImageView.ScaleType.CENTER_CROP;
            imageLoader.load(this, imageRequest, this.collapsingImageView);
        } else {
            // With no image at all, the image and the upper-right corner are hidden and the
            // lower-left corner is pinned to the collapsing layout's start and bottom.
            this.collapsingImageView.setVisibility(View.GONE);
            this.imageUpperRightCorner.setVisibility(View.GONE);
            View cornerView = this.imageLowerLeftCorner;
            if (cornerView != null) {
                Object params = cornerView.getLayoutParams();
                // The cast assumes the corner's parent is a ConstraintLayout. setLayoutParams is
                // called again so that the changed constraints take effect.
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) params;
                layoutParams.startToStart = this.collapsingLayout.getId();
                layoutParams.bottomToBottom = this.collapsingLayout.getId();
                this.imageLowerLeftCorner.setLayoutParams(layoutParams);
            }

            cornerView = this.imageUpperLeftCorner;
            if (cornerView != null) {
                cornerView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Public entry that always starts at page 1.
     */
    public final void loadCategoryProducts(final CategoryHierarchy requestedHierarchy) {
        this.loadCategoryProducts(requestedHierarchy, 1);
    }

    /**
     * Sends a GET for one page of 12 products in the category. It is ignored while loading is
     * true, so only one request runs at a time. Example: loadNextPage after page 2 calls this with
     * page 3.
     */
    private void loadCategoryProducts(final CategoryHierarchy requestedHierarchy, int page) {
        if (!this.loading) {
            this.loading = true;
            QueryProducts queryProducts = new QueryProducts();
            queryProducts.setCategoryCode(requestedHierarchy.getId());
            queryProducts.setCurrentPage(page);
            queryProducts.setPageSize(12);
            User user = this.getUser();
            // A user with a key account selected browses that account's catalog. Everyone else,
            // including a null user, gets "complete".
            queryProducts.setCatalogSelection(user != null && user.isKeyAccountSelected() ? user.getKeyAccountUID() : "complete");
            this.progressContainer.setVisibility(View.VISIBLE);
            BgroupApiClient restClient = ApiClient.client;
            CategoryProductsCallback callback = new CategoryProductsCallback(this, requestedHierarchy);
            ProgressIndicatorHelper requestListener = this.requestListener;
            Context context = restClient.context;
            // MessageFormat puts the category code and the catalog selection into the path
            // resource. The client's base URL and query parameters are then added around it.
            String path = MessageFormat.format(context.getString(R.string.url_path_category_products), queryProducts.getCategoryCode(),
                    queryProducts.getCatalogSelection());
            Object[] formatArgs = new Object[0];
            String url = ResourceFormatter.appendParameters(
                    ResourceFormatter.formatUrl(context, restClient.baseUrl, path, formatArgs),
                    restClient.queryParameters);
            // Success bodies are parsed as ProductSearchPage, which the callback casts, and error
            // bodies as ErrorList. The query object is also sent as a map of parameters.
            restClient.sendRequest(callback, new ResponseType(20, ProductSearchPage.class, ErrorList.class), true, null,
                    url, JsonUtils.convertToMap(queryProducts), null, "GET", null, requestListener);
        }
    }

    /**
     * Looks up the header views. The two left corners are null-checked later, so a layout may
     * leave them out.
     */
    public void bind(final View view) {
        this.progressContainer = view.findViewById(R.id.progress_container);
        this.categoryHeader = (ConstraintLayout) view.findViewById(R.id.category_header);
        this.categoryTitle = (TextViewFont) view.findViewById(R.id.category_title);
        this.collapsingImageView = (ImageViewProgress) view.findViewById(R.id.collapsing_toolbar_image);
        this.collapsingLayout = (LinearLayout) view.findViewById(R.id.collapsing_layout);
        this.imageUpperRightCorner = (AppCompatImageView) view.findViewById(R.id.category_image_upper_right_corner);
        this.imageUpperLeftCorner = (AppCompatImageView) view.findViewById(R.id.category_image_upper_left_corner);
        this.imageLowerLeftCorner = (AppCompatImageView) view.findViewById(R.id.category_image_lower_left_corner);
    }

    @Override
    public LayoutManagerType getLayoutManagerType() {
        return LayoutManagerType.GRID_LAYOUT_MANAGER;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_category_products;
    }

    @Override
    public int getProgressContainerId() {
        return R.id.progress_container;
    }

    @Override
    public int getProgressFragmentLayout() {
        return R.layout.progress_bar_category_products;
    }

    @Override
    public boolean isTaxToggleVisible() {
        // The net/gross toggle shows only for a logged-in user whose company enables it.
        return this.isUserLoggedIn() && CompanyRepository.getInstance(this.getContext()).getCompany().hasShowNetGrossToggle();
    }

    @Override
    public boolean isUseNetPrice() {
        return MasterFragment.USE_NET_PRICE;
    }

    /**
     * Does nothing while a request is loading or before the first response has stored pagination.
     * Otherwise it asks for currentPage + 1, and only if hasNextPage allows it.
     */
    public void loadNextPage() {
        if (!this.loading) {
            if (this.pagination != null) {
                if (this.hasNextPage()) {
                    this.loadCategoryProducts(this.categoryHierarchy, this.pagination.getCurrentPage() + 1);
                }
            }
        }
    }

    @Override
    public void onContinueLoading(int page, int totalItemsCount) {
        // page and totalItemsCount are ignored; the next page number comes from the stored
        // pagination.
        this.loadNextPage();
    }

    @Override
    public void onCreateView(View view, Bundle savedInstanceState) {
        super.onCreateView(view, savedInstanceState);
        this.bind(view);
        this.adjustCategoryTitle();
        // Resolved after the header is filled and before the first request, which reads the
        // hierarchy's id.
        this.categoryHierarchy = retrieveCategoryHierarchy(getParentFragment(), getArguments()); // TODO check for nulls
        this.loadCategoryProducts(this.categoryHierarchy);
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onUseNetPriceChanged() {
        if (this.adapter != null) {
            this.adapter.refresh();
        }

    }

    @Override
    public void onUserChanged() {
        super.onUserChanged();
        // A user change can alter the catalog selection, so page 1 is requested again; the call is
        // skipped if a request is already loading.
        this.loadCategoryProducts(this.categoryHierarchy, 1);
    }

    @Override
    public boolean showEmptyTextMessage() {
        return false;
    }

    @Override
    public ProductsAdapter createAdapter() {
        // Built with the current company and user, this fragment as its price display options, and
        // the two listener fields.
        return new ProductsAdapter(this,
                CompanyRepository.getInstance(getContext()).getCompany(),
                this.getUser(),
                this,
                mAdapterListener,
                mClickListener);
    }

    /**
     * Prefers the parent CategorySubFragment's hierarchy. Otherwise it parses the CATEGORY
     * argument with Gson, and returns null when the arguments are null or the string is empty.
     */
    private CategoryHierarchy retrieveCategoryHierarchy(Fragment parent, Bundle fragmentArgs) {
        if (parent instanceof CategorySubFragment) {
            return ((CategorySubFragment) parent).getCategoryHierarchy();
        } else {
            CategoryHierarchy hierarchy = null;
            if (fragmentArgs != null) {
                String arg = fragmentArgs.getString("CATEGORY");
                if (StringUtils.isNotEmpty(arg)) {
                    hierarchy = new Gson().fromJson(
                            arg,
                            CategoryHierarchy.class
                    );
                }
            }
            return hierarchy;
        }
    }
}
