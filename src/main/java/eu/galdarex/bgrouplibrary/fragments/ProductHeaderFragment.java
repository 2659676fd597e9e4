package eu.galdarex.bgrouplibrary.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;

import app.product.related.MaterialItem;
import app.product.related.MaterialUnitSelectionAdapter;
import app.ui.common.DialogResult;
import app.ui2.BackgroundAction;
import app.ui2.ProductHeaderCallbackAdapter;

import com.calvitro.mobile.lib.commerce.data.price.PriceInfoResponseData;
import com.calvitro.mobile.lib.commerce.data.product.MaterialVariantOption;
import com.calvitro.mobile.lib.commerce.data.product.Product;
import com.calvitro.mobile.lib.commerce.data.user.User;
import com.calvitro.mobile.lib.http.response.Response;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.activities.ProductDetailsActivity;
import eu.galdarex.bgrouplibrary.activities.subscription.SubscriptionActivity;
import eu.galdarex.bgrouplibrary.data.db.bookmarks.Bookmark;
import eu.galdarex.bgrouplibrary.data.db.bookmarks.BookmarkType;
import eu.galdarex.bgrouplibrary.repository.BookmarkRepository;
import eu.galdarex.bgrouplibrary.data.product.ProductDetailsFetchData;
import eu.galdarex.bgrouplibrary.data.subscription.Subscription;
import eu.galdarex.bgrouplibrary.data.product.data.ArticleRowFlyoutData;
import eu.galdarex.bgrouplibrary.data.product.data.ReferenceData;
import eu.galdarex.bgrouplibrary.data.product.data.ReferenceDataList;
import eu.galdarex.bgrouplibrary.repository.ResultWrapper;
import eu.galdarex.bgrouplibrary.tools.DialogOption;

import app.user.PreferencesHolder;
import eu.galdarex.bgrouplibrary.repository.CompanyRepository;
import eu.galdarex.bgrouplibrary.views.PriceProgress;
import eu.galdarex.bgrouplibrary.viewmodels.productdetail.ProductViewModel;

import com.calvitro.mobile.lib.commerce.data.product.rating.RatingResponseReceiver;
import com.calvitro.mobile.lib.commerce.data.product.rating.Review;
import com.calvitro.mobile.lib.commerce.data.product.rating.ReviewList;
import eu.galdarex.bgrouplibrary.activities.rating.ProductAllRatings;
import eu.galdarex.bgrouplibrary.activities.rating.RatingActivityKt;
import eu.galdarex.bgrouplibrary.data.product.data.rating.RatingExchange;
import eu.galdarex.bgrouplibrary.extensions.android.ActivityFragmentExtensions;
import eu.galdarex.bgrouplibrary.views.rating.ProductRatingOverview;

import java.util.ArrayList;
import java.util.List;

import app.gift.ProductLambda;
import app.gift.StockStatus;
import com.calvitro.mobile.lib.commerce.data.product.MaterialStock;
import eu.galdarex.bgrouplibrary.views.productdetail.AvailabilityIncludingClickCollect;

/**
 * Header of the product detail page: title, article number, description, price and the unit
 * selection of the product the host ProductDetailsActivity holds. The static methods are the
 * handlers the page's listeners, observers and callbacks call with this fragment.
 */
public class ProductHeaderFragment extends UserAwareFragment {

    /** Option id a dialog sends when it is dismissed without a choice. */
    private static final String DISMISS_OPTION = "id.dismiss";

    /** The host; set in onAttach, cleared in onDetach. */
    public ProductDetailsActivity mActivity;
    /** The product shown, as last loaded or selected. */
    public Product product;
    /** The product the page was opened for; variant options are collected on it. */
    public Product baseProduct;
    /** Posts work to the main thread after the current callback returns. */
    public final Handler mCallbackHandler = new Handler(Looper.getMainLooper());
    public MaterialUnitSelectionAdapter materialUnitSelectionAdapter;
    /** The unit (variant) currently selected, null until one is chosen. */
    public MaterialVariantOption selectedVariant;
    public String deliveryTime;
    /** Successor products offered when the article is no longer sold. */
    public final List<Product> successors = new ArrayList<>();

    private TextView titleView;
    private TextView articleNumberView;
    private TextView descriptionView;
    private TextView taxToggleView;
    private View successorContainer;
    private View ratingView;
    private AvailabilityIncludingClickCollect availabilityView;

    // ---------------------------------------------------------------- lifecycle

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (ProductDetailsActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_product_header, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView = view.findViewById(R.id.product_details_title);
        articleNumberView = view.findViewById(R.id.product_details_article_number);
        descriptionView = view.findViewById(R.id.product_details_description);
        taxToggleView = view.findViewById(R.id.product_details_tax_toggle);
        successorContainer = view.findViewById(R.id.fragment_product_header_successor_replacements);
        ratingView = view.findViewById(R.id.product_details_article_rating_overview);
        // The stock of the chosen unit, for the user and department (hidden for a guest).
        availabilityView = view.findViewById(R.id.fragment_product_header_availability);
        availabilityView.configure(null, getUser(), app.ui.common.ApiClient.client.department, true, getViewLifecycleOwner(), null, false, false, false);
        materialUnitSelectionAdapter = new MaterialUnitSelectionAdapter(new ProductHeaderCallbackAdapter(this, 0), true);
        if (taxToggleView != null) {
            taxToggleView.setOnClickListener(v -> onTaxToggleClicked(this, v));
        }
        view.findViewById(R.id.product_details_add_to_bookmark).setOnClickListener(new app.ui2.ProductHeaderClickListener(this, 0));
        // The product's images (and the zoom screen a tap opens) in the header's carousel container.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fragment_header_fragment_carousel, new ProductImagesFragment(), "ProductImagesFragment").commit();
        }
        // The host's product holder drives the header; every loaded product is shown again.
        mActivity.getProductHolder().observe(getViewLifecycleOwner(), o -> {
            if (o instanceof Product) {
                onProductLoaded(this, (Product) o);
            }
        });
    }

    // ---------------------------------------------------------------- instance methods

    /** Shows the product's texts; does nothing before the view exists. */
    public void bindProduct() {
        if (getView() == null || product == null) {
            return;
        }
        if (titleView != null) titleView.setText(product.getTitle());
        if (articleNumberView != null) articleNumberView.setText(product.getArticleId());
        if (descriptionView != null) descriptionView.setText(product.getDescription());
    }

    /**
     * Loads the base product's first material (ProductViewModel) and its price into the header's price view
     * (PriceProgress.postHeaderUpdate); the material and quantity 1 go to the add-to-cart control
     * (VariantSelectionHandler). Without a material, the price by the product (PriceProgress.postProductUpdate,
     * as CartViewUtils.bindProductInfo's LOAD_BY_PRODUCT loads a product's price).
     */
    public void loadHeaderPrice() {
        View view = getView();
        if (view == null || product == null) {
            return;
        }
        PriceProgress priceView = view.findViewById(R.id.product_details_price);
        priceView.setPricePerUnitView(view.findViewById(R.id.product_detail_price_per_unit));
        String base = product.getBaseProduct() != null ? product.getBaseProduct() : product.getCode();
        new ViewModelProvider(this).get(ProductViewModel.class).loadMaterialVariantOptionForOneProducts(base).observe(getViewLifecycleOwner(), option -> {
            if (option != null) {
                priceView.postHeaderUpdate(this, CompanyRepository.getInstance(requireContext()).getCompany(), getUser(), option,
                        PreferencesHolder.getCurrent(), 0, new VariantSelectionHandler(this, option, 1L, false));
            } else {
                priceView.postProductUpdate(CompanyRepository.getInstance(requireContext()).getCompany(), getUser(), product, null, PreferencesHolder.getCurrent());
            }
        });
    }

    /**
     * Loads the product's reviews into the rating overview: their count and average stars; its
     * button writes a review (the review creator), its text opens all reviews.
     */
    public void loadRatingOverview() {
        View view = getView();
        if (view == null || product == null || !(ratingView instanceof ProductRatingOverview)) {
            return;
        }
        String code = product.getBaseProduct() != null ? product.getBaseProduct() : product.getCode();
        String name = product.getTitle() != null ? product.getTitle() : "";
        app.ui.common.ApiClient.getOccServiceHelper().loadProductRatings(new RatingResponseReceiver() {
            @Override
            public void onResponse(Response<ReviewList> response) {
                if (getView() == null || getActivity() == null) {
                    return;
                }
                ReviewList list = response.getData() != null ? response.getData() : new ReviewList();
                double average = 0;
                for (Review review : list.getReviews()) {
                    average += review.getRating() / list.getReviews().size();
                }
                Intent allReviews = new Intent(getActivity(), ProductAllRatings.class).putExtra(RatingActivityKt.PRODUCT_ID, code)
                        .putExtra(RatingActivityKt.PRODUCT_NAME, name).putExtra(RatingActivityKt.PRODUCT_NUMBER_OF_REVIEWS, list.getReviews().size());
                RatingExchange exchange = new RatingExchange(code, name, list.getReviews().size(), average,
                        () -> ActivityFragmentExtensions.startRatingCreator(requireActivity(), code, name),
                        productId -> startActivity(allReviews), () -> startActivity(allReviews));
                ((ProductRatingOverview) ratingView).drawOverview(list.getReviews().size(), (int) average, average > (int) average,
                        true, exchange, v -> exchange.showReviewListRequest(code));
            }
        }, code, 0, null, null, false, null, null);
    }

    /** Selects a unit; refresh asks the host to load that unit's price and stock again. */
    public void refreshMaterialData(MaterialItem materialItem, boolean refresh) {
        if (materialItem == null) {
            return;
        }
        selectedVariant = materialItem.getMaterial();
        if (refresh && mActivity != null) {
            mActivity.getCartData().postValue(selectedVariant);
        }
    }

    /**
     * Stores the variant's price on the shown product and loads its stock into the availability
     * view; the stock of an available unit lets the add-to-cart button take taps.
     */
    public void updateAvailability(MaterialVariantOption variantOption, boolean fromPriceUpdate) {
        selectedVariant = variantOption;
        if (mActivity != null && variantOption != null && getView() != null) {
            availabilityView.getAvailabilityViewModel().setSelectedVariantOption(variantOption);
            availabilityView.getAvailabilityViewModel().loadDetail(variantOption.getCode(), "1").observe(getViewLifecycleOwner(), result -> {
                new ProductLambda(availabilityView, variantOption, new SuccessorReplacementCallback(this), variantOption.getSalesStatus(), 3).invoke(result);
                MaterialStock stock = result != null && result.state.success ? (MaterialStock) result.data : null;
                boolean available = stock != null && stock.getStock() != null && StockStatus.fromCode(stock.getStock().getStockLevelStatus()) != StockStatus.OUT_OF_STOCK;
                if (mActivity != null) {
                    mActivity.getStockData().postValue(available ? stock : null);
                }
            });
        }
        if (!fromPriceUpdate) {
            bindProduct();
        }
    }

    /** Article details of a service article: the title and number replace the product's. */
    public void onArticleDetails(ArticleRowFlyoutData data) {
        if (data == null || getView() == null) {
            return;
        }
        if (titleView != null) titleView.setText(data.getTitle());
    }

    public void onArticleDetailsError(Response response) {
        postResponseError(response);
    }

    /** Shows the successors of an article that is no longer sold; an empty list hides them. */
    public void onSuccessorReplacements(ReferenceDataList list) {
        successors.clear();
        if (list != null && list.getReferences() != null) {
            for (ReferenceData<Product> reference : list.getReferences()) {
                if (reference.getTarget() != null) {
                    successors.add(reference.getTarget());
                }
            }
        }
        if (successorContainer != null) {
            successorContainer.setVisibility(successors.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Loads the successors of the variant with this code; onSuccessorReplacements shows them.
     * selected tells whether the variant is the one chosen in the header (the request is the same).
     */
    public void loadSuccessorReplacements(String code, boolean selected) {
        String tag = "REQUEST_SUCCESSOR_REPLACEMENTS_" + code;
        app.ui.common.ApiClient.getOccServiceHelper().getSuccessorReplacements(new app.ui2.FragmentResponseHandler(this, tag), tag, code, false, null);
    }

    private void openProductDetails(Product target) {
        Context context = getContext();
        if (context != null && target != null) {
            startActivityWithAnimation(ProductDetailsActivity.Companion.createIntent(context, target));
        }
    }

    private void openSubscriptions() {
        Context context = getContext();
        if (context != null) {
            startActivityWithAnimation(new Intent(context, SubscriptionActivity.class));
        }
    }

    /** Adds the selected unit (or the product) with quantity 1 to the bookmark list with this id. */
    public void addToBookmarkList(String listId) {
        Context context = getContext();
        if (listId == null || context == null || product == null) {
            return;
        }
        String code = selectedVariant != null ? selectedVariant.getCode() : product.getCode();
        ArrayList<BookmarkRepository.MoreAddAllEntry> entries = new ArrayList<>();
        entries.add(new BookmarkRepository.MoreAddAllEntry(code, 1, null));
        // As the detail screen's copy calls it: the user's uid, the list's code, no new list name.
        BookmarkRepository.Companion.getInstance(context).addAllEntries(getUser() != null ? getUser().getUid() : "", listId, null, entries);
    }

    /** Lists the user's bookmark lists; the chosen one goes to onBookmarkDialogChosen. */
    public void showAddToBookmarkDialog(List lists) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        List<Bookmark> bookmarks = new ArrayList<>();
        for (Object item : lists) {
            if (item instanceof Bookmark) {
                bookmarks.add((Bookmark) item);
            }
        }
        String[] names = new String[bookmarks.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = bookmarks.get(i).getName();
        }
        new AlertDialog.Builder(context)
                .setItems(names, (dialog, which) -> onBookmarkDialogChosen(this,
                        new DialogOption(bookmarks.get(which).getId(), bookmarks.get(which).getName())))
                .show();
    }

    /** Lists the user's subscriptions (standing orders); the chosen one goes to onSubscriptionDialogChosen. */
    public void showAddToSubscriptionDialog(List standingOrders) {
        Context context = getContext();
        if (context == null || standingOrders == null) {
            return;
        }
        List<Subscription> subscriptions = new ArrayList<>();
        for (Object item : standingOrders) {
            if (item instanceof Subscription) {
                subscriptions.add((Subscription) item);
            }
        }
        String[] names = new String[subscriptions.size()];
        for (int i = 0; i < names.length; i++) {
            Subscription subscription = subscriptions.get(i);
            names[i] = subscription.getName() != null ? subscription.getName() : subscription.getCode();
        }
        new AlertDialog.Builder(context)
                .setItems(names, (dialog, which) -> onSubscriptionDialogChosen(this,
                        new DialogOption(subscriptions.get(which).getCode(), names[which])))
                .show();
    }

    private void openUrl(String url) {
        if (url != null && getContext() != null) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    // ---------------------------------------------------------------- handlers

    /** A click that runs a prepared action, e.g. a delayed subscription selection. */
    public static void runOnClick(BackgroundAction action, View view) {
        action.run();
    }

    /** The subscription dialog's choice is applied after the dialog has closed. */
    public static void onSubscriptionDialogChosen(ProductHeaderFragment fragment, DialogOption option) {
        if (option == null || DISMISS_OPTION.equals(option.id)) {
            return;
        }
        fragment.mCallbackHandler.post(new BackgroundAction(0, fragment, option.id, false));
    }

    /** The bookmark dialog's choice: the product's unit goes to the chosen list. */
    public static void onBookmarkDialogChosen(ProductHeaderFragment fragment, DialogOption option) {
        if (option == null || DISMISS_OPTION.equals(option.id)) {
            return;
        }
        fragment.addToBookmarkList(option.id);
    }

    /** A failed subscription request may be retried with the same choice. */
    public static void onSubscriptionRetry(ProductHeaderFragment fragment, DialogResult result) {
        fragment.mCallbackHandler.post(new BackgroundAction(0, fragment, null, true));
    }

    /** Opens the user's subscriptions, where the chosen one takes the product. */
    public static void onSubscriptionSelected(ProductHeaderFragment fragment, String subscriptionCode, boolean retry) {
        fragment.openSubscriptions();
    }

    /** Opens the details of a related article given by its code. */
    public static void openProduct(ProductHeaderFragment fragment, String articleCode) {
        if (articleCode == null) {
            return;
        }
        Product target = new Product();
        target.setCode(articleCode);
        fragment.openProductDetails(target);
    }

    /** The favourites icon adds the product to the given bookmark list. */
    public static void onFavoriteIconClick(ProductHeaderFragment fragment, Context context, String listId, View view) {
        fragment.addToBookmarkList(listId);
    }

    public static void onSuccessorClicked(ProductHeaderFragment fragment, View container, AppCompatImageView icon, Product successor, View view) {
        fragment.openProductDetails(successor);
    }

    public static void onSuccessorProductClicked(ProductHeaderFragment fragment, Product successor, View view) {
        fragment.openProductDetails(successor);
    }

    /** The first price answer is kept on the product so later binds show it without a request. */
    public static void onInitialPriceChanged(ProductHeaderFragment fragment, PriceInfoResponseData data) {
        if (fragment.product != null) {
            fragment.product.setPriceInfoResponseData(data);
        }
    }

    /** Scrolls the page down to the rating overview. */
    public static void scrollToRating(ProductHeaderFragment fragment, NestedScrollView scrollView, View view) {
        if (scrollView != null && fragment.ratingView != null) {
            scrollView.smoothScrollTo(0, fragment.ratingView.getTop());
        }
    }

    public static void onProductDetailsOpened(ProductHeaderFragment fragment, ResultWrapper result) {
        if (result != null && result.state.success && result.data instanceof Product) {
            onProductLoaded(fragment, (Product) result.data);
        } else if (result != null && result.state.error != null) {
            fragment.showErrorDialog(result.state.error);
        }
    }

    public static void onMaterialDataRefreshed(ProductHeaderFragment fragment, ResultWrapper result) {
        if (result != null && result.state.success && result.data instanceof MaterialVariantOption) {
            fragment.updateAvailability((MaterialVariantOption) result.data, false);
        } else if (result != null && result.state.error != null) {
            fragment.showErrorDialog(result.state.error);
        }
    }

    /** A product found by a search query becomes the page's product. */
    public static void onQueryProductLoaded(ProductHeaderFragment fragment, Product product) {
        if (product != null && fragment.mActivity != null) {
            fragment.mActivity.getProductData().setValue(product);
        }
    }

    public static void onDeliveryTimeChanged(ProductHeaderFragment fragment, String deliveryTime) {
        fragment.deliveryTime = deliveryTime;
    }

    public static void onSubscriptionCreated(ProductHeaderFragment fragment, ResultWrapper result) {
        if (result != null && !result.state.success && result.state.error != null) {
            fragment.showErrorDialog(result.state.error);
        } else if (result != null) {
            fragment.openSubscriptions();
        }
    }

    public static void onProductLoaded(ProductHeaderFragment fragment, Product product) {
        if (product == null) {
            return;
        }
        fragment.product = product;
        if (fragment.baseProduct == null) {
            fragment.baseProduct = product;
        }
        fragment.bindProduct();
        fragment.loadHeaderPrice();
        fragment.loadRatingOverview();
    }

    /** The details of the product arrived; the header shows the product they belong to. */
    public static void onProductDetailsFetched(ProductHeaderFragment fragment, ProductDetailsFetchData data) {
        if (data != null && data.product != null) {
            onProductLoaded(fragment, data.product);
        }
    }

    public static void onDataSheetClicked(ProductHeaderFragment fragment, String url, View view) {
        fragment.openUrl(url);
    }

    public static void onPdfClicked(ProductHeaderFragment fragment, String url, View view) {
        fragment.openUrl(url);
    }

    /** Loads the user's bookmark lists and offers them for the product. */
    public static void onBookmarkButtonClicked(ProductHeaderFragment fragment, View view) {
        User user = fragment.getUser();
        Context context = fragment.getContext();
        if (user == null || context == null || fragment.product == null) {
            return;
        }
        BookmarkRepository repository = BookmarkRepository.Companion.getInstance(context);
        repository.fetchBookmarkList(user.getUid(), BookmarkType.USER)
                .observe(fragment, result -> {
                    Object data = result instanceof ResultWrapper ? ((ResultWrapper) result).data : result;
                    if (data instanceof List) {
                        fragment.showAddToBookmarkDialog((List) data);
                    }
                });
    }

    /** A tap on the free-quantity price by a guest opens the login (see doLogin). */
    public void anonymousUserHasClickedPriceProgress() {
        eu.galdarex.bgrouplibrary.extensions.bgroup.ProductHeaderFragmentExtensionsKt.doLogin(this);
    }

    /** Switches between net and gross prices for the whole app and shows the header again. */
    public static void onTaxToggleClicked(ProductHeaderFragment fragment, View view) {
        MasterFragment.USE_NET_PRICE = !MasterFragment.USE_NET_PRICE;
        fragment.onUseNetPriceChanged();
    }

    public static void openEnvironmentalStrategy(ProductHeaderFragment fragment, View view) {
        fragment.openUrl(view != null && view.getTag() instanceof String ? (String) view.getTag() : null);
    }

    public static void onSubscriptionButtonClicked(ProductHeaderFragment fragment, View view) {
        if (fragment.product != null && fragment.product.isAboCapable()) {
            fragment.openSubscriptions();
        }
    }

    /** Shares the product's article number and title as plain text. */
    public static void onShareClicked(ProductHeaderFragment fragment, View view) {
        Product product = fragment.product;
        if (product == null || fragment.getContext() == null) {
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, product.getTitle());
        send.putExtra(Intent.EXTRA_TEXT, product.getTitle() + " " + product.getArticleId());
        fragment.startActivity(Intent.createChooser(send, null));
    }
}
