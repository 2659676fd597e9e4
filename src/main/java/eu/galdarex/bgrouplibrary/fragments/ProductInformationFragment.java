/*
 * Hosts the product-details page inside ProductDetailsActivity and stacks the header, reference
 * and recommendation child fragments plus an add-to-cart fragment. onCreateView checks that every
 * required view exists, starts the progress state and, on first creation only, adds the child
 * fragments. Each product the activity's productData publishes then triggers a product-info load
 * through ProductLoader, and that load ends the progress state. A response error reveals the
 * reload layout, whose button reloads the activity's current product. Cart changes reported
 * through CartModificationListener open a popup anchored beside the toolbar.
 */
package eu.galdarex.bgrouplibrary.fragments;

import app.gift.CartModificationListener;
import app.gift.ConfirmCallback;
import app.gift.ViewBindingHolder;

import app.binding.ViewDelegate;

import app.ui2.ProgressStateProvider;

import app.ui.common.ApiClient;
import app.ui.common.NetworkErrorReporter;

import app.ui.util.BaseDecoder;

import app.common.ButtonBinder;


import androidx.core.view.ViewCompat;

import eu.galdarex.bgrouplibrary.fragments.interfaces.ResponseErrorListener;

import com.calvitro.mobile.lib.http.response.Response;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import eu.galdarex.berner.fragments.BernerProductAddToCartFragment;
import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.activities.BaseActivity;
import eu.galdarex.bgrouplibrary.activities.ProductDetailsActivity;
import com.calvitro.mobile.lib.commerce.data.order.CartModification;
import com.calvitro.mobile.lib.commerce.data.product.Product;
import com.calvitro.mobile.lib.commerce.query.QueryCatalog;
import com.calvitro.mobile.lib.commerce.data.user.User;
import eu.galdarex.bgrouplibrary.extensions.bgroup.CatalogueExtensions;
import eu.galdarex.bgrouplibrary.tools.ActivityNavigator;
import eu.galdarex.bgrouplibrary.tools.ProductLoader;
import eu.galdarex.bgrouplibrary.views.AdvancedToolbar;
import eu.galdarex.bgrouplibrary.views.BgroupFrameLayout;
import eu.galdarex.bgrouplibrary.views.localization.ButtonLocalizable;
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable;

import java.util.ArrayList;
import java.util.List;

public class ProductInformationFragment extends UserAwareFragment implements CartModificationListener, ResponseErrorListener {

    ProductDetailsActivity mParent;
    ViewGroup reloadLayout;
    ButtonLocalizable reloadButton;
    ScrollView outPhasedArticleLayout;
    LinearLayout categoryContainer;
    ButtonLocalizable categoryButton;
    TextViewLocalizable tvCategoryMessage;
    ButtonLocalizable recommendationsButton;
    protected ViewGroup fragmentContainer;
    protected ViewGroup fragmentAddToCartContainer;
    View errorMessageContainer;
    private Toolbar toolbar;
    /**
     * Single receiver for every product-info load started by this fragment; the callback gets this
     * fragment as its owner.
     */
    private final NetworkErrorReporter loaderProductResponseReceiver = new ProductInformationCallback(this);

    /**
     * Requests the category hierarchy for one category. The catalog version is the selected key
     * account UID, or "complete" when there is no user or no key account. For example, a user with
     * key account "KA1" selected queries catalog "KA1".
     */
    final void fetchCategory(String categoryId) {
        QueryCatalog catalogVersion = CatalogueExtensions.buildQueryCatalog();
        catalogVersion.setCatalogCategoryId(categoryId);
        final User user = getUser();
        catalogVersion.setCatalogVersion(user != null && user.isKeyAccountSelected() ? user.getKeyAccountUID() : "complete");
        ApiClient.client.fetchCategoryHierarchy(new CategoryResponseCallback(this, categoryId), null, catalogVersion, false, new ProgressStateProvider(this, 1));
    }

    /**
     * Initializes, adds and performs transaction.
     */
    private void fillFragmentAddToCartContainer() {
        FragmentManager childFragmentManager = getChildFragmentManager();
        childFragmentManager.getClass();
        FragmentTransaction addStateAtomic = childFragmentManager.beginTransaction();
        // Adds the add-to-cart fragment by class into the notice container, with an empty argument
        // bundle and a fixed tag.
        addStateAtomic.add(fragmentAddToCartContainer.getId(), BernerProductAddToCartFragment.class, new Bundle(),
                        "BernerProductAddToCartFragment");
        addStateAtomic.commit();
    }

    public static void onProductLoaded(ProductInformationFragment fragment, Product product) {
        fragment.handleProductLoaded(product);
    }

    public static void onReloadClicked(ProductInformationFragment fragment, View view) {
        fragment.handleReloadClicked(view);
    }

    /**
     * Null products are ignored, so the page keeps its current content.
     */
    private void handleProductLoaded(Product product) {
        if (product != null) {
            loadProductInfo(product);
        }
    }

    /**
     * Reloads using the product the activity currently holds. Before loading, both the reload
     * layout and the out-phased article layout are hidden, so a fresh error can show the reload
     * layout again. Without a parent or a product, the click does nothing.
     */
    private void handleReloadClicked(View view) {
        Product product = mParent != null ? (Product) mParent.productData.getValue() : null;
        if (product != null) {
            reloadLayout.setVisibility(View.GONE);
            outPhasedArticleLayout.setVisibility(View.GONE);
            loadProductInfo(product);
        }
    }

    private void loadProductInfo(final Product product) {
        // Passing false calls afterRequest, which ends the progress state started in onCreateView.
        // The state therefore ends as soon as a load begins, not when it finishes.
        loadingAnimationToPreventFlickeringServicePageElements(false);
        // Variants are loaded through their base product. A product with base product "B100" and
        // code "B100-RED" loads "B100"; a product with no base product loads its own code.
        String productCode = org.apache.commons.lang3.StringUtils.isNotEmpty(product.getBaseProduct())
                ? product.getBaseProduct() : product.getCode();

        final User user = getUser();
        // Requests the documents, details and content parts, allows cached results, and picks the
        // catalog version with the same key-account rule as fetchCategory.
        final ProductLoader.Builder builder = new ProductLoader.Builder(getContext()).fetch(ProductLoader.FetchPart.DOCUMENTS,
                ProductLoader.FetchPart.DETAILS, ProductLoader.FetchPart.CONTENT).cache(true)
                .catalog(user != null && user.isKeyAccountSelected() ? user.getKeyAccountUID() : "complete");

        // Without a product code no request is sent, so neither the loader callback nor the reload
        // layout is triggered.
        if (productCode != null) {
            builder.withProductCode(productCode);
            builder.build().load(loaderProductResponseReceiver, this.onSaferRequestListener);
        }
    }

    private void loadingAnimationToPreventFlickeringServicePageElements(boolean state) {
        if (state) {
            onSaferRequestListener.beforeRequest();
        } else {
            onSaferRequestListener.afterRequest(false);
        }
    }

    /**
     * Returns quietly when the fragment is no longer attached. Otherwise the toolbar set in
     * onActivityCreated must already exist, because the popup is anchored to the toolbar's parent
     * view.
     */
    private void showPopup(CartModification cartModification, ConfirmCallback confirmCallback, boolean isGift) {
        final FragmentActivity activity = getActivity();
        if (activity == null) return;
        ActivityNavigator loadingHelper = ((BaseActivity) activity).loadingHelper;
        loadingHelper.getClass();
        ActivityNavigator.showCartModificationPopup(getContext(), getUser(), cartModification, confirmCallback, isGift, (View) toolbar.getParent());
    }

    /**
     * Adds the header, reference and recommendations fragments in that order, each in its own
     * transaction, tagged with its class's simple name. An exception at any step ends the loop, so
     * the fragments that come after it are not added, and nothing reports the failure.
     */
    public void fillFragmentContainer() {
        FragmentManager childFragmentManager = getChildFragmentManager();
        List<Class<? extends Fragment>> fragmentClasses = new ArrayList<>();
        fragmentClasses.add(ProductHeaderFragment.class);
        fragmentClasses.add(ProductReferenceFragment.class);
        fragmentClasses.add(ProductRecommendationsFragment.class);
        try {
            for (Class<? extends Fragment> fragmentClass : fragmentClasses) {
                Fragment fragment = fragmentClass.newInstance();
                childFragmentManager.getClass();
                FragmentTransaction backStackRecord = childFragmentManager.beginTransaction();
                backStackRecord.add(fragmentContainer.getId(), fragment, fragment.getClass().getSimpleName());
                commitTransaction(backStackRecord);
            }
        } catch (Exception ignored) {
        }

    }

    @Override
    public int getContainerId() {
        return R.id.fragment_productdetails_container;
    }

    @Override
    public int getProgressIndicatorLayoutId() {
        return R.layout.progress_layout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ProductDetailsActivity activity = (ProductDetailsActivity) getActivity();
        if (activity != null) {
            // The toolbar is read from the activity's binding and used only as the popup anchor in
            // showPopup.
            toolbar = (AdvancedToolbar) activity.binding.toolbar;
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The context must be a ProductDetailsActivity, or the cast throws. Its productData is
        // observed with this fragment as owner, and every update goes to handleProductLoaded.
        mParent = (ProductDetailsActivity) context;
        mParent.productData.observe(this, productData -> handleProductLoaded((Product) productData));
    }

    @Override
    public void onCartModified(CartModification cartModification, ConfirmCallback confirmCallback, boolean isGift) {
        showPopup(cartModification, confirmCallback, isGift);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root is inflated without a parent and later cast to BgroupFrameLayout.
        View view = inflater.inflate(R.layout.fragment_product_information, null, false);
        // i, and later i1 for views inside no_article_layout, always holds the id currently being
        // looked up. If a lookup returns null, the exception at the end of that scope names
        // exactly that resource. Each nesting level may continue only after its view is found.
        int i = R.id.error_message_container;
        FrameLayout errorContainerView = (FrameLayout) BaseDecoder.findDescendantView(view, R.id.error_message_container);
        if (errorContainerView != null) {
            i = R.id.notice;
            FrameLayout addToCartContainerView = (FrameLayout) BaseDecoder.findDescendantView(view, R.id.notice);
            if (addToCartContainerView != null) {
                i = R.id.fragment_product_information_container;
                LinearLayout fragmentContainerView = (LinearLayout) BaseDecoder.findDescendantView(view, R.id.fragment_product_information_container);
                if (fragmentContainerView != null) {
                    i = R.id.reloadLayout;
                    View reloadLayout = BaseDecoder.findDescendantView(view, R.id.reloadLayout);
                    if (reloadLayout != null) {
                        // Wraps the reload layout and its localized button. Their primary and
                        // secondary parts become reloadLayout and reloadButton further down.
                        ViewBindingHolder proxyBinding = ViewBindingHolder.bindLocalizableButton(reloadLayout);
                        i = R.id.out_phaseArticleLayout;
                        // out_phaseArticleLayout is only checked for presence. The field
                        // outPhasedArticleLayout is set to the included no_article_layout view
                        // instead.
                        if ((NestedScrollView) BaseDecoder.findDescendantView(view, R.id.out_phaseArticleLayout) != null) {
                            BgroupFrameLayout rootView = (BgroupFrameLayout) view;
                            i = R.id.no_article_layout;
                            View included = BaseDecoder.findDescendantView(view, R.id.no_article_layout);
                            if (included != null) {
                                int i1 = R.id.button_discover_categories;
                                ButtonLocalizable categoryButton = (ButtonLocalizable) BaseDecoder.findDescendantView(included, R.id.button_discover_categories);
                                if (categoryButton != null) {
                                    i1 = R.id.button_view_recommendations;
                                    ButtonLocalizable recommendationButton = (ButtonLocalizable) BaseDecoder.findDescendantView(included, R.id.button_view_recommendations);
                                    if (recommendationButton != null) {
                                        i1 = R.id.category_container;
                                        LinearLayout categoryContainerView = (LinearLayout) BaseDecoder.findDescendantView(included, R.id.category_container);
                                        if (categoryContainerView != null) {
                                            i1 = R.id.divider;
                                            // The divider, fl_category, tv_recommendation and
                                            // tv_title_discover lookups only check that these
                                            // views exist; none of them is kept.
                                            if ((ImageView) BaseDecoder.findDescendantView(included, R.id.divider) != null) {
                                                i1 = R.id.fl_category;
                                                if ((FrameLayout) BaseDecoder.findDescendantView(included, R.id.fl_category) != null) {
                                                    i1 = R.id.tv_category_message;
                                                    TextViewLocalizable categoryMessageView = (TextViewLocalizable) BaseDecoder.findDescendantView(included, R.id.tv_category_message);
                                                    if (categoryMessageView != null) {
                                                        i1 = R.id.tv_recommendation;
                                                        if ((TextViewLocalizable) BaseDecoder.findDescendantView(included, R.id.tv_recommendation) != null) {
                                                            i1 = R.id.tv_title_discover;
                                                            if ((TextViewLocalizable) BaseDecoder.findDescendantView(included, R.id.tv_title_discover) != null) {
                                                                ScrollView includedScrollView = (ScrollView) included;
                                                                ViewDelegate delegateBinding = new ViewDelegate(includedScrollView, categoryButton, recommendationButton, categoryContainerView, categoryMessageView);
                                                                // Only runs once every lookup has succeeded. The
                                                                // binding is handed to the base class, and the same
                                                                // views are copied into this fragment's fields for
                                                                // direct use.
                                                                setViewBinding(new ProductInformationBinding(rootView, errorContainerView, addToCartContainerView, fragmentContainerView, proxyBinding, delegateBinding));
                                                                this.fragmentContainer = fragmentContainerView;
                                                                this.fragmentAddToCartContainer = addToCartContainerView;
                                                                this.reloadLayout = (LinearLayout) proxyBinding.primary;
                                                                this.reloadButton = (ButtonLocalizable) ((ButtonBinder) proxyBinding.secondary).target;
                                                                this.outPhasedArticleLayout = includedScrollView;
                                                                this.recommendationsButton = recommendationButton;
                                                                this.categoryContainer = categoryContainerView;
                                                                this.categoryButton = categoryButton;
                                                                this.tvCategoryMessage = categoryMessageView;
                                                                this.errorMessageContainer = errorContainerView;
                                                                ViewCompat.setNestedScrollingEnabled(rootView, false);
                                                                // Starts the progress state; loadProductInfo ends it
                                                                // when the first product load begins.
                                                                loadingAnimationToPreventFlickeringServicePageElements(true);
                                                                // When state is being restored, the fragment manager
                                                                // recreates the child fragments itself, and adding
                                                                // them again would duplicate them.
                                                                if (savedInstanceState == null) {
                                                                    this.fillFragmentContainer();
                                                                    this.fillFragmentAddToCartContainer();
                                                                }
                                                                this.reloadButton.setOnClickListener(view1 -> handleReloadClicked(view1));
                                                                return rootView;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // The names come from the included layout's resources because i1
                                // refers to a view inside no_article_layout.
                                throw new NullPointerException("Missing required view with ID: ".concat(included.getResources().getResourceName(i1)));
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The listener is cleared before the view is torn down so that the lambda no longer points
        // at this fragment.
        reloadButton.setOnClickListener(null);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped on detach so the activity is not retained. handleReloadClicked checks it for
        // null.
        mParent = null;
    }

    @Override
    public void onResponseError(Response data) {
        // Any product-load error shows the reload layout; its button calls handleReloadClicked.
        reloadLayout.setVisibility(View.VISIBLE);
    }
}
