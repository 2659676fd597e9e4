/*
 * Fills one list row with an order line from one of three sources: a cart-summary OrderEntry, an
 * order-history entry wrapped in OrderDetailAdapter.ProductItem, or a bookmark item that may carry
 * a successor product. The constructor looks up every child view once, and each bind method then
 * writes text, visibility, colours and click listeners for that row. All three bind paths route
 * availability through doNoInfoAvailableBinding. That method either shows the single
 * AvailabilityStatusView or falls back to the older label, icon and text trio. The bookmark path
 * runs the private bind first and then lays the successor block on top; its replace button asks
 * OrderViewModel to swap the article and reloads the bookmark screen on success.
 */
package eu.galdarex.bgrouplibrary.adapter.order.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.RequestManager;
import com.calvitro.mobile.lib.commerce.data.company.SalesCompany;
import com.calvitro.mobile.lib.commerce.data.order.OrderEntry;
import com.calvitro.mobile.lib.commerce.data.order.OrderHistoryDetail;
import com.calvitro.mobile.lib.commerce.data.product.Product;
import com.calvitro.mobile.lib.commerce.data.product.Stock;
import com.calvitro.mobile.lib.commerce.data.user.User;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.activities.MasterActivity;
import eu.galdarex.bgrouplibrary.activities.bookmarks.BookmarkDetailActivity;
import eu.galdarex.bgrouplibrary.adapter.DefaultAdapter;
import eu.galdarex.bgrouplibrary.adapter.cart.CartEntryViewHolder;
import eu.galdarex.bgrouplibrary.adapter.order.OrderDetailAdapter;
import eu.galdarex.bgrouplibrary.extensions.android.ContextExtensions;
import eu.galdarex.bgrouplibrary.extensions.android.ViewExtensionsKt;
import eu.galdarex.bgrouplibrary.extensions.bgroup.AvailabilityDTO;
import eu.galdarex.bgrouplibrary.extensions.bgroup.OrderExtensionsKt;
import eu.galdarex.bgrouplibrary.extensions.bgroup.ProductExtensions;
import eu.galdarex.bgrouplibrary.extensions.bgroup.SuccessorBlockInit;
import eu.galdarex.bgrouplibrary.extensions.bgroup.SuccessorExtensions;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;
import eu.galdarex.bgrouplibrary.utils.ErrorDialogHelper;
import eu.galdarex.bgrouplibrary.utils.StringUtils;
import eu.galdarex.bgrouplibrary.viewmodels.order.OrderViewModel;
import eu.galdarex.bgrouplibrary.views.AvailabilityStatusView;
import eu.galdarex.bgrouplibrary.views.BasicPriceTextView;
import eu.galdarex.bgrouplibrary.views.CustomProgressBar;
import eu.galdarex.bgrouplibrary.views.PriceProgress;
import eu.galdarex.bgrouplibrary.views.TextViewFont;
import eu.galdarex.bgrouplibrary.views.ThumbnailView;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Holds two groups of views, the product row and the successor block; findViewById yields null for
 * an id the inflated layout lacks, which is why the status view, successor container and replace
 * button are null-checked before use.
 */
public class OrderEntryViewHolder extends DefaultAdapter.DefaultViewHolder {

    //product grid
    ThumbnailView image;
    TextViewFont title;
    TextView subtitle;
    TextView orderPosition;
    /**
     * Availability label, icon and text form the fallback trio, shown only when the single status
     * view is not used.
     */
    TextView availablilityLabel;
    ImageView availablilityIcon;
    TextView availablility;
    TextView amount;
    BasicPriceTextView price;
    TextView unit;
    TextView total;
    TextView ccm;
    TextView comment;
    TextView commentExplanation;
    ImageView addToCart;
    CustomProgressBar addToCartProgress;
    /**
     * Covers the row when the bound item reports itself greyed out; the cart summary always hides
     * it.
     */
    View overlay;

    //successor block
    View successorContainer;
    ThumbnailView sImage;
    TextViewFont sCode;
    PriceProgress sPrice;
    TextViewFont sTitle;
    AppCompatImageView successorReplaceButton;
    TextView     successorHeader;
    TextView priceDisplayer;
    CustomProgressBar priceDisplayerLoading;
    /**
     * When present and a status is computed for the product, this one view replaces the
     * availability trio.
     */
    AvailabilityStatusView availabilityStatusView;

    /**
     * Resolves every child view once so the bind methods only write values and never search the
     * hierarchy.
     */
    public OrderEntryViewHolder(View root) {
        super(root);

        image = root.findViewById(R.id.order_entry_image);
        title = root.findViewById(R.id.order_entry_title);
        subtitle = root.findViewById(R.id.order_entry_subtitle);
        orderPosition = root.findViewById(R.id.order_entry_position);
        availablilityLabel = root.findViewById(R.id.order_entry_availability_label);
        availablilityIcon = root.findViewById(R.id.order_entry_availability_icon);
        availablility = root.findViewById(R.id.order_entry_availability);
        amount = root.findViewById(R.id.order_entry_amount);
        price = root.findViewById(R.id.order_entry_price);
        unit = root.findViewById(R.id.order_entry_unit);
        total = root.findViewById(R.id.order_entry_total);
        ccm = root.findViewById(R.id.order_entry_ccm);
        comment = root.findViewById(R.id.order_entry_comment);
        commentExplanation = root.findViewById(R.id.order_entry_comment_explanation);
        addToCart = root.findViewById(R.id.add_to_cart);
        addToCartProgress = root.findViewById(R.id.add_to_cart_progress);
        overlay = root.findViewById(R.id.overlay);

        //successor block
        successorContainer = root.findViewById(R.id.cart_successor_item_content);
        sImage = root.findViewById(R.id.cart_successor_item_image);
        sCode = root.findViewById(R.id.cart_successor_item_code);
        sPrice = root.findViewById(R.id.cart_successor_item_price);
        sTitle = root.findViewById(R.id.cart_successor_item_title);
        successorReplaceButton = root.findViewById(R.id.cart_successor_replace_button);
        successorHeader = root.findViewById(R.id.successorHeader);
        priceDisplayer = root.findViewById(R.id.cart_successor_item_price_displayer);
        priceDisplayerLoading = root.findViewById(R.id.cart_successor_item_price_loading);
        availabilityStatusView = root.findViewById(R.id.order_entry_stock);

    }

    /**
     * Binds an order entry to the viewHolder contents
     */
    public void bindFromCartSummary(
            final SalesCompany company,
            final User user,
            final RequestManager glide,
            final OrderEntry entry,
            boolean showCostCenter,
            boolean showComment,
            int costCenterKsm,
            final boolean showAvailability,
            final boolean usePointOfServiceAvailability) {
        // A null entry returns before any view is touched, so the row keeps whatever an earlier
        // bind wrote.
        if (entry == null) return;

        Product product = entry.getProduct();
        image.loadMedium(glide, product.getFirstImage());
        title.setText(product.getCode());
        subtitle.setText(product.getName());
        orderPosition.setText(LocalizationManager.localizeWithArgs("checkout_entry_number", entry.getEntryNumber()).toString());

        // Stock presence is passed as a flag; in trio mode the trio becomes visible only when both
        // showAvailability and this flag are true.
        doNoInfoAvailableBinding(product, showAvailability, ProductExtensions.getStockNullSafe(product) != null, usePointOfServiceAvailability);

        amount.setText(LocalizationManager.localizeWithArgs("product_details_amount", entry.getQuantity()).toString());
        // Price and total are hidden for gift entries and shown otherwise.
        ViewExtensionsKt.switchToVisibleOrInVisibleOf(!entry.isGift(), new ArrayList<>(Arrays.asList(price, total)));
        price.setNetPrice(company, user, "checkout_net_price", entry.getPriceInfos());
        // Joins sales unit and content unit into one argument; with sales unit 5 and a null
        // content unit the argument is "5 ", and the final trim removes trailing whitespace from
        // the localized text.
        unit.setText(LocalizationManager.localizeWithArgs("cart_toast_package_unit", product.getSalesUnit() + " " + (product.getContentUnit() != null ? product.getContentUnit() : "")).toString().trim());

        // Users who hide prices get the currency placeholder nested inside the total template;
        // this needs both company and user to be non-null, otherwise the real total is shown.
        if (company != null && user != null && user.isHidePrices()) {
            total.setText(LocalizationManager.localizeWithArgs("checkout_total_price", LocalizationManager.localizeWithArgs("hide_prices_placeholder", company.getCurrencySymbol()).toString()).toString());
        } else {
            if (entry.getTotalPrice() != null) {
                total.setText(LocalizationManager.localizeWithArgs("checkout_total_price", entry.getTotalPrice().getFormattedValue()).toString());
            } else {
                // Clears the total so a missing price shows nothing rather than an earlier value.
                total.setText(null);
            }
        }
        ccm.setVisibility(showCostCenter ? View.VISIBLE : View.GONE);
        // Writes an empty string when the cost center is hidden, so the view holds no text while
        // gone.
        ccm.setText(showCostCenter ? StringUtils.getCostCenterFormattedName(entry.getCostCenter(), costCenterKsm) : "");
        // Explanation and comment are shown together, and only when comments are enabled and the
        // comment has non-whitespace text.
        commentExplanation.setVisibility(showComment && org.apache.commons.lang3.StringUtils.isNotBlank(entry.getComment()) ? View.VISIBLE : View.GONE);
        commentExplanation.setText(LocalizationManager.localizeWithArgs("checkout_entry_comment").toString());
        comment.setVisibility(showComment && org.apache.commons.lang3.StringUtils.isNotBlank(entry.getComment()) ? View.VISIBLE : View.GONE);
        comment.setText(entry.getComment());
        // Cart summary rows never show the overlay or the add-to-cart button, and the click
        // listener is removed.
        overlay.setVisibility(View.GONE);
        addToCart.setVisibility(View.GONE);
        addToCart.setOnClickListener(null);

    }

    /**
     * Binds the availability views for the given product
     */
    private void doNoInfoAvailableBinding( Product order,
                                           boolean showAvailability, boolean stockNullSafe, boolean usePointOfServiceAvailability) {
        // handleNoInfoAvailable yields a status for the status view or null; a non-null status
        // with the view present selects single-view mode, and any other case uses the trio.
        AvailabilityStatusView.StockStatus status = ProductExtensions.handleNoInfoAvailable(new AvailabilityDTO(true, order));
        if(status != null && availabilityStatusView != null){
            ViewExtensionsKt.inVisible(availablilityLabel);
            ViewExtensionsKt.inVisible(availablilityIcon);
            ViewExtensionsKt.inVisible(availablility);
            ViewExtensionsKt.visible(availabilityStatusView);
            // Only inside the checkout summary do the point-of-service flag and the IN_STOCK
            // override apply; elsewhere the computed status is shown as is.
            if (ContextExtensions.insideCheckoutSummaryFragment(itemView.getContext())) {
                if (usePointOfServiceAvailability) {
                    availabilityStatusView.updateStockStatus(getPosStockStatus(order), null, AvailabilityStatusView.TEXT_ALIGN_RIGHT, null);
                } else {
                    // When this extension check returns true, the row shows IN_STOCK instead of
                    // the computed status.
                    if (ProductExtensions.isInfoNoAvailableAndNotSalesStatus90(order, status)) {
                        availabilityStatusView.updateStockStatus(AvailabilityStatusView.StockStatus.IN_STOCK, null, AvailabilityStatusView.TEXT_ALIGN_RIGHT, null);
                    } else {
                        availabilityStatusView.updateStockStatus(status, null, AvailabilityStatusView.TEXT_ALIGN_RIGHT, null);
                    }
                }
            } else {
                availabilityStatusView.updateStockStatus(status, null, AvailabilityStatusView.TEXT_ALIGN_RIGHT, null);
            }
        }else{
            // Trio mode removes the status view from the layout and shows the trio only if
            // availability is requested and stock exists.
            ViewExtensionsKt.gone(availabilityStatusView);
            ViewExtensionsKt.switchToVisibleOrInVisible(availablilityLabel, showAvailability && stockNullSafe);
            ViewExtensionsKt.switchToVisibleOrInVisible(availablilityIcon, showAvailability && stockNullSafe);
            ViewExtensionsKt.switchToVisibleOrInVisible(availablility, showAvailability && stockNullSafe);
            // Icon and text are written even when the trio is invisible; the text prefers the
            // localized message key, then the general stock description, then an empty string.
            if (usePointOfServiceAvailability) {
                AvailabilityStatusView.StockStatus stockStatus = getPosStockStatus(order);
                availablilityIcon.setImageDrawable(stockStatus.drawable_2);
                Stock stock = ProductExtensions.getStockNullSafe(order);
                availablility.setText(stockStatus.messageKey != null ? LocalizationManager.localizeWithArgs(stockStatus.messageKey).toString() : stock != null ? stock.getStockDescription() : "");
            } else {
                Stock stock = ProductExtensions.getStockNullSafe(order);
                // Icon and text are written only when a stock exists and the caller's flag is also
                // true; otherwise they keep their previous content.
                if (stock != null) {
                    AvailabilityStatusView.StockStatus stockStatus = AvailabilityStatusView.StockStatus.getStockStatus(stock.getStockLevelStatus(), stock.getStockDescription());
                    if (stockNullSafe) {
                        availablilityIcon.setImageDrawable(stockStatus.drawable_2);
                        availablility.setText(stockStatus.messageKey != null ? LocalizationManager.localizeWithArgs(stockStatus.messageKey).toString() : stock.getStockDescription());
                    }
                }
            }
        }
    }


    /**
     * Maps the point-of-service stock to a status, starting from NO_INFO_AVAILABLE when the
     * product has no such stock.
     */
    private AvailabilityStatusView.StockStatus getPosStockStatus(Product order) {

        AvailabilityStatusView.StockStatus stockStatus = AvailabilityStatusView.StockStatus.NO_INFO_AVAILABLE;

        // POS stock status
        Stock stockAtPointOfServiceNullSafe = ProductExtensions.getStockAtPointOfServiceNullSafe(order);
        if (stockAtPointOfServiceNullSafe != null){
            stockStatus = AvailabilityStatusView.StockStatus.getStockStatus(stockAtPointOfServiceNullSafe.getStockLevelStatus(), stockAtPointOfServiceNullSafe.getStockDescription());
        }

        return stockStatus;
    }
    /**
     * Binds an order entry to the viewHolder contents
     */
    public void bind(
            final SalesCompany company,
            final User user,
            final RequestManager glide,
            final OrderDetailAdapter.ProductItem entry,
            boolean showCostCenter,
            boolean showComment,
            int costCenterKsm,
            final boolean showAvailability,
            final OnAddToCartListener addToCartListener,
            final boolean showPrices) {

        // A history entry has no Product, so one is built from its stock and material number to
        // reuse the shared availability logic.
        OrderHistoryDetail.Entry orderEntry = entry.getEntry();

        boolean onlineVisible = orderEntry.isOnlineVisible();

        Product order = new Product();
        order.setStock(orderEntry.getStock());
        order.setPlainCode(orderEntry.getMaterialNumber());
        // Sales status is set to null so the availability checks see no sales status for this
        // synthetic product.
        order.setSalesStatus(null);

        // History rows never use point-of-service availability.
        doNoInfoAvailableBinding(order, showAvailability, entry.getEntry().getStock()!=null, false);

        // Online-visible entries use accent colours for title and button; others are drawn in the
        // stone colour.
        title.setTextColor(ContextCompat.getColor(itemView.getContext(), onlineVisible ? R.color.text_accented : R.color.main_stone));
        addToCart.setColorFilter(ContextCompat.getColor(itemView.getContext(), onlineVisible ? R.color.colorAccent : R.color.main_stone));
        // While loading, the button is invisible and the progress is shown; for example
        // showAddToCart true with loading true gives an INVISIBLE button and a VISIBLE progress.
        addToCart.setEnabled(entry.isShowAddToCart());
        addToCart.setVisibility(entry.isShowAddToCart() && !entry.isAddToCartIsLoading() ? View.VISIBLE : View.INVISIBLE);
        addToCartProgress.setVisibility(entry.isAddToCartIsLoading() ? View.VISIBLE : View.GONE);

        // With no thumbnail a null URL is passed to the image loader.
        image.load(glide, orderEntry.getThumbnail() != null ? orderEntry.getThumbnail().getUrl() : null);
        title.setText(orderEntry.getMaterialNumber());
        subtitle.setText(orderEntry.getArticleDescription());
        orderPosition.setText(LocalizationManager.localizeWithArgs("checkout_entry_number", orderEntry.getPosition()).toString());

        amount.setText(LocalizationManager.localizeWithArgs("product_details_amount", orderEntry.getAmountOrdered()).toString());
        unit.setText(LocalizationManager.localizeWithArgs("cart_toast_package_unit", orderEntry.getVpe()).toString());
        // Price and total are shown only when prices are enabled and the entry is not a gift.
        ViewExtensionsKt.switchToVisibleOrInVisible(price, showPrices && !orderEntry.isGift());
        price.setPrice(company, user, "checkout_net_price", orderEntry.getBasePrice(),null);
        ViewExtensionsKt.switchToVisibleOrInVisible(total, showPrices && !orderEntry.isGift());
        if (company != null && user != null && user.isHidePrices()) {
            total.setText(LocalizationManager.localizeWithArgs("checkout_total_price", LocalizationManager.localizeWithArgs("hide_prices_placeholder", company.getCurrencySymbol()).toString()).toString());
        } else {
            total.setText(LocalizationManager.localizeWithArgs("checkout_total_price", orderEntry.getTotalPrice().getFormattedValue()).toString());
        }

        // Cost center is gone for gift entries even when cost centers are enabled.
        ViewExtensionsKt.switchToVisibleOrGone(ccm, showCostCenter && !orderEntry.isGift());
        ccm.setText(showCostCenter ? StringUtils.getCostCenterFormattedName(orderEntry.getCostCenterBooking(), costCenterKsm) : "");
        // History rows never show the comment explanation.
        commentExplanation.setVisibility(View.GONE);
        ViewExtensionsKt.switchToVisibleOrGone(comment, showComment && org.apache.commons.lang3.StringUtils.isNotBlank(orderEntry.getComment()) && !orderEntry.isGift());
        comment.setText(orderEntry.getComment());
        overlay.setVisibility(!entry.isGreyedOut() ? View.GONE : View.VISIBLE);
        // The listener captures this binding's entry; with no listener the tap does nothing.
        addToCart.setOnClickListener(view -> {
            if (addToCartListener != null) {
                addToCartListener.onAddToCartClicked(orderEntry);
            }
        });

        // Row taps are forwarded only for online-visible entries, while the add-to-cart button
        // forwards regardless of visibility.
        itemView.setOnClickListener((view) -> {
            if (addToCartListener != null && orderEntry.isOnlineVisible()) {
                addToCartListener.onEntryClicked(orderEntry);
            }
        });
    }

    /**
     * Binds a bookmark entry and its successor block to the viewHolder contents
     */
    public void bindFromBookmark(
            final SalesCompany company,
            final User user,
            final RequestManager glide,
            final BookmarkDetailActivity.OrderItem entry,
            final boolean showAvailability,
            final OnAddToCartBookmarkListener addToCartListener,
            final CartEntryViewHolder.CartEntryViewHolderListener cartEntryViewHolderListener,
            final String bookmarkDocumentNumber,
            final MasterActivity activity) {

        //bind order....
        bind(company, user, glide, entry, showAvailability, addToCartListener);

        //...then bind successors...
        OrderEntry orderEntry = entry.getEntry();
        // This flag drives the successor container's visibility and, through the extension call
        // below, the hiding of price and total.
        final boolean showSuccessor = OrderExtensionsKt.showSuccessor(orderEntry);

        //hide price and total views when a successor is shown
        SuccessorExtensions.switchViewsToInvisibleOnSuccessorInsideActivity(activity, showSuccessor, BookmarkDetailActivity.class, price, total);

        // Removes the successor block from the layout when there is no successor.
        ViewExtensionsKt.switchToVisibleOrGone(successorContainer, showSuccessor);

        if (showSuccessor && successorContainer != null) {

            // This local shadows the addToCartProgress field; it is the successor block's own
            // progress view.
            final View addToCartProgress = successorContainer.findViewById(R.id.cart_successor_add_to_cart_progress);
            // Only the first replacement is displayed and used for the replace action.
            final Product substituteProduct = orderEntry.getSuccessorReplacements().get(0);

            // Fills the successor image, title, code, price and header in the NO_LOADING state,
            // with the unused hooks passed as null.
            SuccessorExtensions.successorBlockInit(
                    null,
                    null,
                    null,
                    sImage,
                    sTitle,
                    sCode,
                    substituteProduct,
                    glide,
                    priceDisplayerLoading,
                    sPrice,
                    priceDisplayer,
                    company,
                    user,
                    successorHeader,
                    SuccessorBlockInit.NO_LOADING,
                    null,
                    null);

            ViewExtensionsKt.drawableForBackground(successorReplaceButton, R.drawable.ic_successor_replace_item);
            // Without a replace button no replace action is wired.
            if (successorReplaceButton != null) {
                // Shows progress and hides the button while the request runs, so it cannot be
                // pressed again until the result arrives.
                successorReplaceButton.setOnClickListener(v -> {
                    ViewExtensionsKt.visible(addToCartProgress);
                    ViewExtensionsKt.inVisible(successorReplaceButton);
                    // The provider returns the view model scoped to the activity; it is
                    // initialised with the bookmark document number on every click.
                    OrderViewModel viewModel = new ViewModelProvider(activity).get(OrderViewModel.class);
                    viewModel.init(bookmarkDocumentNumber);
                    // The returned LiveData is observed with the activity's lifecycle, and each
                    // click registers another observer.
                    viewModel.replace(substituteProduct.getSubstitute(), substituteProduct.getCode()).observe(activity, booleanResource -> {
                        // Progress is hidden and the button restored whatever the outcome.
                        ViewExtensionsKt.inVisible(addToCartProgress);
                        ViewExtensionsKt.visible(successorReplaceButton);
                        if (booleanResource.getStatus().isSuccess()) {
                            // On success the bookmark screen reloads its data when the activity is
                            // a BookmarkDetailActivity, then a snackbar is shown for 5000 ms.
                            if (activity instanceof BookmarkDetailActivity) {
                                ((BookmarkDetailActivity) activity).load();
                            }
                            ContextExtensions.showSnackBar(
                                    activity,
                                    LocalizationManager.localizeWithArgs("bookmark_article_replaced_by_successor_notification_message").toString(),
                                    5000
                            );
                        } else {
                            // On failure an error dialog is shown; choosing RETRY clicks the
                            // button again, which repeats the whole flow including the progress
                            // swap.
                            activity.showErrorDialog(booleanResource.getStatus().getError(), dialogAction -> {
                                if (ErrorDialogHelper.DialogAction.RETRY.equals(dialogAction)) {
                                    if (successorReplaceButton != null) {
                                        successorReplaceButton.callOnClick();
                                    }
                                }
                            });
                        }
                    });
                });
            }

            // Tapping the successor block forwards the substitute product, not the original entry.
            successorContainer.setOnClickListener(v -> {
                if (cartEntryViewHolderListener != null) {
                    cartEntryViewHolderListener.onSuccessorClicked(substituteProduct);
                }
            });

        }

    }

    /**
     * Bookmark variant that reads a real Product from the entry; colours are fixed to the accent
     * because there is no online-visibility flag here.
     */
    private void bind(
            final SalesCompany company,
            final User user,
            final RequestManager glide,
            final BookmarkDetailActivity.OrderItem entry,
            final boolean showAvailability,
            final OnAddToCartBookmarkListener addToCartListener) {

        OrderEntry orderEntry = entry.getEntry();
        Product order = orderEntry.getProduct();

        Stock stockNullSafe = ProductExtensions.getStockNullSafe(order);
        // Bookmark rows never use point-of-service availability.
        doNoInfoAvailableBinding(order, showAvailability, stockNullSafe != null, false);

        title.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.text_accented));
        addToCart.setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.colorAccent));
        addToCart.setEnabled(entry.isShowAddToCart());
        addToCart.setVisibility(entry.isShowAddToCart() && !entry.isAddToCartIsLoading() ? View.VISIBLE : View.INVISIBLE);
        addToCartProgress.setVisibility(entry.isAddToCartIsLoading() ? View.VISIBLE : View.GONE);

        image.load(glide, order.getMainImage());
        title.setText(order.getMaterialId());
        subtitle.setText(order.getDescription());
        orderPosition.setText(LocalizationManager.localizeWithArgs("checkout_entry_number", orderEntry.getEntryNumber()).toString());

        amount.setText(LocalizationManager.localizeWithArgs("product_details_amount", orderEntry.getQuantity()).toString());
        // The unit argument prefers the sales status when it is non-null, then the sales unit when
        // it is non-zero, else an empty string; with null status and unit 0 the localized text is
        // only trimmed.
        unit.setText(LocalizationManager.localizeWithArgs("cart_toast_package_unit", orderEntry.getProduct().getSalesStatus() != null ? orderEntry.getProduct().getSalesStatus() : orderEntry.getProduct().getSalesUnit() != 0 ? String.valueOf(orderEntry.getProduct().getSalesUnit()) : "").toString().trim());
        price.setPrice(company, user, "checkout_net_price", orderEntry.getBasePrice(),null);

        if (company != null && user != null && user.isHidePrices()) {
            total.setText(LocalizationManager.localizeWithArgs("checkout_total_price", LocalizationManager.localizeWithArgs("hide_prices_placeholder", company.getCurrencySymbol()).toString()).toString());
        } else {
            if (orderEntry.getTotalPrice() != null) {
                total.setText(LocalizationManager.localizeWithArgs("checkout_total_price", orderEntry.getTotalPrice().getFormattedValue()).toString());
            } else {
                total.setText(null);
            }
        }
        // Bookmark rows always hide the cost center, the comment and its explanation.
        ccm.setVisibility(View.GONE);
        commentExplanation.setVisibility(View.GONE);
        comment.setVisibility(View.GONE);
        overlay.setVisibility(!entry.isGreyedOut() ? View.GONE : View.VISIBLE);

        addToCart.setOnClickListener(view -> {
            if (addToCartListener != null) {
                addToCartListener.onAddToCartClicked(orderEntry);
            }

        });

        // Unlike history rows, every row tap is forwarded when a listener exists.
        itemView.setOnClickListener((view) -> {
            if (addToCartListener != null) {
                addToCartListener.onEntryClicked(orderEntry);
            }
        });
    }

    /**
     * Callbacks for history rows, receiving the raw history entry.
     */
    public interface OnAddToCartListener {

        void onAddToCartClicked(OrderHistoryDetail.Entry entry);

        void onEntryClicked(OrderHistoryDetail.Entry entry);
    }

    /**
     * Callbacks for bookmark rows, receiving the cart-style OrderEntry.
     */
    public interface OnAddToCartBookmarkListener {

        void onAddToCartClicked(OrderEntry entry);

        void onEntryClicked(OrderEntry entry);
    }

}
