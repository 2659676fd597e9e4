/*
 * Binds one order entry into a list row, filling the product thumbnail, code, title, stock state,
 * unit spinner, prices, amount buttons, cost center, comment, successor replacement and gift
 * markers. Each of the three bind methods stores the cost-center management first and then runs
 * initViews, which calls doBinding for the product and price views; insertDataToViews then sets
 * stock messages, cost center, comment, remove button, successor and gift visibility. The cart
 * path instead hands insertDataToViews to the availability view as its load callback. The
 * listeners registered once in the constructor read the orderEntry field when an event fires, so
 * every bind must store the entry before the user can act.
 */
package eu.galdarex.bgrouplibrary.adapter.cart;

import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.bumptech.glide.RequestManager;
import com.calvitro.mobile.lib.commerce.data.company.SalesCompany;
import com.calvitro.mobile.lib.commerce.data.costcenter.CostCenter;
import com.calvitro.mobile.lib.commerce.data.costcenter.CostCenterManagement;
import com.calvitro.mobile.lib.commerce.data.order.Cart;
import com.calvitro.mobile.lib.commerce.data.order.CartEntryInterface;
import com.calvitro.mobile.lib.commerce.data.order.OrderEntry;
import com.calvitro.mobile.lib.commerce.data.price.PriceInfoResponseData;
import com.calvitro.mobile.lib.commerce.data.product.MaterialVariantOption;
import com.calvitro.mobile.lib.commerce.data.product.Product;
import com.calvitro.mobile.lib.commerce.data.product.Stock;
import com.calvitro.mobile.lib.commerce.data.user.Department;
import com.calvitro.mobile.lib.commerce.data.user.User;
import com.calvitro.mobile.lib.http.listener.OnRequestListener;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.adapter.DefaultAdapter;
import eu.galdarex.bgrouplibrary.extensions.android.ContextExtensions;
import eu.galdarex.bgrouplibrary.extensions.bgroup.AvailabilityDTO;
import eu.galdarex.bgrouplibrary.extensions.bgroup.SuccessorBlockInit;
import eu.galdarex.bgrouplibrary.repository.Repository;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;
import eu.galdarex.bgrouplibrary.utils.ErrorDialogHelper;
import eu.galdarex.bgrouplibrary.utils.StringUtils;
import eu.galdarex.bgrouplibrary.utils.UserUtils;
import eu.galdarex.bgrouplibrary.views.AvailabilityStatusView;
import eu.galdarex.bgrouplibrary.views.AvailabilityStatusView.StockStatus;
import eu.galdarex.bgrouplibrary.views.BasicPriceTextView;
import eu.galdarex.bgrouplibrary.views.BgroupMaterialSpinner;
import eu.galdarex.bgrouplibrary.views.CartAmountButtonView;
import eu.galdarex.bgrouplibrary.views.CartCommentInput;
import eu.galdarex.bgrouplibrary.views.CustomProgressBar;
import eu.galdarex.bgrouplibrary.views.PriceProgress;
import eu.galdarex.bgrouplibrary.views.TextViewFont;
import eu.galdarex.bgrouplibrary.views.ThumbnailView;
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable;
import eu.galdarex.bgrouplibrary.views.productdetail.AvailabilityHelper;
import eu.galdarex.bgrouplibrary.views.productdetail.AvailabilityIncludingClickCollect;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import static eu.galdarex.bgrouplibrary.extensions.android.ViewExtensionsKt.adjustGravity;
import static eu.galdarex.bgrouplibrary.extensions.android.ViewExtensionsKt.gone;
import static eu.galdarex.bgrouplibrary.extensions.android.ViewExtensionsKt.inVisible;
import static eu.galdarex.bgrouplibrary.extensions.android.ViewExtensionsKt.retrieveVisibilityOf;
import static eu.galdarex.bgrouplibrary.extensions.android.ViewExtensionsKt.setVisibilityOf;
import static eu.galdarex.bgrouplibrary.extensions.android.ViewExtensionsKt.switchToVisibleOrGone;
import static eu.galdarex.bgrouplibrary.extensions.android.ViewExtensionsKt.switchToVisibleOrGoneOf;
import static eu.galdarex.bgrouplibrary.extensions.android.ViewExtensionsKt.switchToVisibleOrInVisible;
import static eu.galdarex.bgrouplibrary.extensions.android.ViewExtensionsKt.switchToVisibleOrInVisibleOf;
import static eu.galdarex.bgrouplibrary.extensions.android.ViewExtensionsKt.visible;
import static eu.galdarex.bgrouplibrary.extensions.bgroup.OrderExtensionsKt.buildOutOfStockErrorMessage;
import static eu.galdarex.bgrouplibrary.extensions.bgroup.OrderExtensionsKt.hasSalesStatus;
import static eu.galdarex.bgrouplibrary.extensions.bgroup.OrderExtensionsKt.isProductAGift;
import static eu.galdarex.bgrouplibrary.extensions.bgroup.OrderExtensionsKt.isProductExcludedFromGiftCampaign;
import static eu.galdarex.bgrouplibrary.extensions.bgroup.OrderExtensionsKt.showSuccessor;
import static eu.galdarex.bgrouplibrary.extensions.bgroup.PriceExtensions.hasGrossPriceFormatted;
import static eu.galdarex.bgrouplibrary.extensions.bgroup.ProductExtensions.getStockNullSafe;
import static eu.galdarex.bgrouplibrary.extensions.bgroup.ProductExtensions.handleNoInfoAvailable;
import static eu.galdarex.bgrouplibrary.extensions.bgroup.ProductExtensions.isInfoNoAvailableAndNotSalesStatus90;
import static eu.galdarex.bgrouplibrary.extensions.bgroup.ProductExtensions.isSpecialAndSalesStatus10;
import static eu.galdarex.bgrouplibrary.extensions.bgroup.SuccessorBlockInit.LOAD_BY_PRODUCT;
import static eu.galdarex.bgrouplibrary.extensions.bgroup.SuccessorBlockInit.NO_LOADING;
import static eu.galdarex.bgrouplibrary.extensions.bgroup.SuccessorExtensions.successorBlockInit;
import static eu.galdarex.bgrouplibrary.extensions.bgroup.SuccessorExtensions.switchViewsToGoneOnSuccessor;
import static eu.galdarex.bgrouplibrary.extensions.kotlin.StringExtensions.httpsUrl;
import static eu.galdarex.bgrouplibrary.utils.ViewUtils.hideKeyboard;
import static eu.galdarex.bgrouplibrary.utils.ViewUtils.hideSoftKeyboard;
import static eu.galdarex.bgrouplibrary.views.AvailabilityStatusView.TEXT_ALIGN_RIGHT;
import static eu.galdarex.bgrouplibrary.views.PriceProgress.defaultShouldShowTaxInformation;

/**
 * Row holder reused for many entries: views are looked up once, listeners are attached once, and
 * each bind overwrites the entry-specific state.
 */
public class CartEntryViewHolder extends DefaultAdapter.DefaultViewHolder {

    ThumbnailView image;

    TextViewFont code;

    TextView title;

    /**
     * Several uses check this view for null. It is shown only when availability display is
     * requested.
     */
    AvailabilityStatusView stock;

    /**
     * Unit/variant spinner. The amount button keeps its quantity in step, and a selection here is
     * reported as a variant change.
     */
    BgroupMaterialSpinner unit;

    ImageView bin;

    /**
     * Hidden for gift entries. Amount changes are reported together with the entry held in the
     * orderEntry field at that moment.
     */
    CartAmountButtonView buttonAmount;

    /**
     * Holds the out-of-stock, partial-availability or no-info message. In the remaining cases it
     * is cleared or hidden.
     */
    AppCompatTextView lowStockInfo;

    /**
     * Visible only when current price infos exist or, without price infos, when a base price
     * exists.
     */
    TextViewLocalizable unitPrice;

    /**
     * The gross unit and gross total prices are visible only when showPriceWithTax holds. The net
     * total is hidden for out-of-stock entries.
     */
    BasicPriceTextView priceNet;
    BasicPriceTextView priceGross;
    BasicPriceTextView priceNetTotal;
    BasicPriceTextView priceGrossTotal;

    /**
     * Passed to successorBlockInit together with priceDisplayer to show progress while the
     * successor price loads.
     */
    CustomProgressBar priceDisplayerLoading;

    /**
     * Shown only when UserUtils.getKSM(ccm) is above zero.
     */
    ViewGroup costCenterFrame;

    TextView costCenter;

    View commentContainer;

    TextView tvCommentExplanation;

    /**
     * Reports text changes with the entry currently held in the orderEntry field.
     */
    CartCommentInput comment;

    /**
     * Visible when canBuyArticle fails, which happens only when the cost center assignment is
     * incomplete.
     */
    AppCompatImageView errorIcon;

    /**
     * Entry currently shown. doBinding or setOrderEntry sets it, and the constructor's callbacks
     * read it when an event fires instead of capturing a value.
     */
    private OrderEntry orderEntry;

    /**
     * Fixed at construction. It decides whether the comment container is shown and whether comment
     * text is bound.
     */
    private final boolean showComment;

    /**
     * Receives every user action from the row. Listeners attached in the constructor rely on it
     * being non-null.
     */
    private final CartEntryViewHolderListener listener;

    /**
     * Replaced on each bind through initCcm. When it is null, isDefaultCostCenter is false and the
     * click handler skips the invalid-management dialog.
     */
    private CostCenterManagement ccm;

    /**
     * initViews hides this container, and insertDataToViews shows it only when the entry has
     * successors.
     */
    View successorContainer;

    /**
     * Successor row views. The order-edit path fills them directly; the other paths fill them
     * through successorBlockInit.
     */
    ThumbnailView sImage;

    TextViewFont sTitle;
    TextViewFont sCode;

    PriceProgress sPrice;

    /**
     * While a replacement runs, this button is made invisible and the progress view takes its
     * place.
     */
    AppCompatImageView successorReplaceButton;

    TextView successorHeader;

    TextView priceDisplayer;

    /**
     * When the layout contains this view, its load callback starts the cart row's data insertion.
     */
    AvailabilityIncludingClickCollect availabilityIncludingClickCollect;

    /**
     * Shown only for entries excluded from the gift campaign. The exclamation image opens an
     * explanatory dialog.
     */
    View giftExcludeInfo;

    AppCompatImageView exclamationMarkGiftImage;

    /**
     * The image, amount and total price containers are made invisible while the cart availability
     * loads.
     */
    View imageContainer;

    View amountContainer;

    View totalPriceContainer;

    /**
     * Looks up every view once. findViewById returns null for ids absent from the layout, which is
     * why the stock, availability and successor views are null-checked in places.
     */
    private void doInitialViewbinding(final View itemView) {
        this.image = itemView.findViewById(R.id.fragment_cart_image);
        this.code   = itemView.findViewById(R.id.fragment_cart_code);
        this.title = itemView.findViewById(R.id.fragment_cart_title);
        this.stock = itemView.findViewById(R.id.fragment_cart_stock);
        this.unit = itemView.findViewById(R.id.fragment_cart_product_unit);
        this.bin = itemView.findViewById(R.id.fragment_cart_bin);

        this.buttonAmount = itemView.findViewById(R.id.button_amount);
        this.lowStockInfo = itemView.findViewById(R.id.fragment_cart_low_stock_info);

        this.unitPrice = itemView.findViewById(R.id.fragment_cart_unit_price);
        this.priceNet = itemView.findViewById(R.id.fragment_cart_price_net);
        this.priceGross = itemView.findViewById(R.id.fragment_cart_price_gross);
        this.priceNetTotal = itemView.findViewById(R.id.fragment_cart_price_net_total);
        this.priceGrossTotal = itemView.findViewById(R.id.fragment_cart_price_gross_total);

        this.costCenterFrame = itemView.findViewById(R.id.fragment_cart_cost_center_frame);
        this.costCenter = itemView.findViewById(R.id.fragment_cart_cost_center);

        this.commentContainer = itemView.findViewById(R.id.fragment_cart_comment_container);
        this.tvCommentExplanation = itemView.findViewById(R.id.fragment_cart_comment_explanation);
        this.comment = itemView.findViewById(R.id.fragment_cart_comment);

        this.errorIcon = itemView.findViewById(R.id.fragment_cart_error_icon);

        this.successorContainer = itemView.findViewById(R.id.cart_successor_item_content);
        this.sImage = itemView.findViewById(R.id.cart_successor_item_image);
        this.sCode = itemView.findViewById(R.id.cart_successor_item_code);
        this.sPrice = itemView.findViewById(R.id.cart_successor_item_price);
        this.sTitle = itemView.findViewById(R.id.cart_successor_item_title);
        this.successorReplaceButton = itemView.findViewById(R.id.cart_successor_replace_button);
        this.successorHeader = itemView.findViewById(R.id.successorHeader);
        this.priceDisplayer = itemView.findViewById(R.id.cart_successor_item_price_displayer);
        this.priceDisplayerLoading = itemView.findViewById(R.id.cart_successor_item_price_loading);

        this.availabilityIncludingClickCollect
                = itemView.findViewById(R.id.availView);

        this.giftExcludeInfo = itemView.findViewById(R.id.giftExcludeInfo);
        this.exclamationMarkGiftImage = itemView.findViewById(R.id.exclamationMarkGiftImage);

        this.imageContainer = itemView.findViewById(R.id.cart_item_image_container);
        this.amountContainer = itemView.findViewById(R.id.amountContainer);
        this.totalPriceContainer = itemView.findViewById(R.id.totalPriceContainer);
    }

    /**
     * Fills the product identity, stock and price views for the entry. initViews calls it on every
     * bind, and triggerInsertData calls it again after the cart availability load.
     */
    private void doBinding(SalesCompany salesCompany,
                           User user,
                           RequestManager glide,
                           boolean lookUpPrice,
                           OrderEntry orderEntry, boolean showAvailability) {
        // Stored first so that amount, comment and variant callbacks report this entry.
        this.orderEntry = orderEntry;

        // Each text falls back: the first image else the main image, the code else the material id
        // when the code is empty, and the name else the description.
        Product product = orderEntry.getProduct();

        // Set thumbnail
        image.loadMedium(glide, product.getFirstImage() != null ? product.getFirstImage()
                : product.getMainImage());

        // Set code
        code.setText(!TextUtils.isEmpty(product.getCode()) ? product.getCode()
                : product.getMaterialId());

        // Set title
        title.setText(!TextUtils.isEmpty(product.getName()) ?
                product.getName() : product.getDescription());

        // Always false when availability is not shown. Here it only decides whether the net total
        // stays visible.
        boolean outOfStock = showAvailability && isArticleOutOfStock(orderEntry);

        if (stock != null) {
            // Aligned to the start, while the status text itself is passed as right-aligned.
            stock.alignStart();

            switchToVisibleOrGone(stock, showAvailability);

            // Set stock information
            Stock productStock = getStockNullSafe(product);
            // A missing status or description becomes an empty string, so updateStockStatus never
            // receives null. When the product has no stock, the view keeps its previous state.
            if (productStock != null) {
                stock.updateStockStatus(
                        productStock.getStockLevelStatus() != null ?
                                productStock.getStockLevelStatus() : "",
                        productStock.getStockDescription() != null ?
                                productStock.getStockDescription() : "",
                        AvailabilityStatusView.TEXT_ALIGN_RIGHT);
            }
        }

        // Set prices
        PriceInfoResponseData priceInfos = orderEntry.getPriceInfos();
        // The net unit price comes from the price infos first.
        priceNet.setNetPrice(salesCompany, user, priceInfos);
        visible(priceNet);

        switchToVisibleOrGone(unitPrice, (priceInfos != null) && (priceInfos.getCurrent() != null));

        // Without price infos, the base price overwrites priceNet and unitPrice visibility is
        // recomputed. For example, null price infos with a base price leave unitPrice visible and
        // showing that base price.
        if (priceInfos == null) {
            priceNet.setPrice(salesCompany, user, orderEntry.getBasePrice());
            switchToVisibleOrGone(unitPrice, orderEntry.getBasePrice() != null);
        }

        priceNetTotal.setPrice(salesCompany, user, orderEntry.getTotalPrice());
        // Out-of-stock entries hide the net total, because outOfStock already includes the
        // showAvailability flag.
        switchToVisibleOrGone(priceNetTotal, !outOfStock);

        priceGross.setGrossPrice(salesCompany, user, "cart_grossvalue", priceInfos);

        priceGrossTotal.setPrice(salesCompany, user, "cart_grossvalue",
                orderEntry.getTotalPriceGross(), null);


        // Set product unit
        unit.setEnabled(true);

        // The quantity defaults to 1 when the entry has none. lookUpPrice is handed through to the
        // spinner.
        unit.setProduct(salesCompany, user, orderEntry.getProduct(),
                orderEntry.getQuantity() != null ? orderEntry.getQuantity().intValue() : 1, lookUpPrice);

        unit.reloadMaterialsAndPrices(false);

        // Gross visibility is decided after all prices are set, so an entry without a formatted
        // gross price hides both gross views.
        boolean isGrossPriceVisible = showPriceWithTax(priceInfos);
        switchToVisibleOrGone(priceGross, isGrossPriceVisible);
        switchToVisibleOrGone(priceGrossTotal, isGrossPriceVisible);
    }

    /**
     * Both conditions must hold. For example, the tax setting is on but the price infos carry no
     * formatted gross price, which yields false.
     */
    private boolean showPriceWithTax(PriceInfoResponseData priceInfos) {
        return defaultShouldShowTaxInformation(itemView.getContext())
                && hasGrossPriceFormatted(priceInfos);
    }

    /**
     * Attaches all listeners once for the holder's lifetime. They forward to the listener and read
     * the orderEntry field at event time.
     */
    public CartEntryViewHolder(final View itemView,
                        final CartEntryViewHolderListener listener,
                        OnRequestListener requestListener,
                        boolean showComment, boolean enableSpinner) {
        super(itemView);
        doInitialViewbinding(itemView);

        this.listener = listener;
        this.showComment = showComment;
        // enableSpinner decides whether spinner selections reload the price.
        unit.setReloadPrice(enableSpinner);

        // Set amount button listener
        buttonAmount.setListener(new CartAmountButtonView.OnCartAmountButtonViewListener() {
            @Override
            public void setLastFocused(int viewId) {
                listener.setLastFocused(viewId);
            }

            @Override
            public void onAmountSet(final long amount) {

                // The listener receives the full long amount first.
                listener.onEntryAmountChanged(orderEntry, amount);

                // Narrowed to int for the spinner, which only takes int quantities.
                unit.setQuantity((int) amount);
            }
        });

        // Set cart comment view listener
        comment.setListener(new CartCommentInput.OnCommentInputListener() {
            @Override
            public void onCommentChanged(String comment) {
                listener.onEntryCommentChanged(orderEntry, comment);
            }

            @Override
            public void setLastFocused(final int viewId) {
                listener.setLastFocused(viewId);
            }
        });

        // Set unit spinner listener
        unit.setOnSpinnerFocusChangedListener(new BgroupMaterialSpinner.OnSpinnerFocusChangedListener() {
            @Override
            public void onSpinnerOpened() {
                // Opening the spinner hides the keyboard so it does not cover the dropdown.
                hideKeyboard(unit);
            }

            // wird nach dem Schließen des Spinners aufgerufen
            @Override
            public void onSpinnerClosed() {
                // Runs after the spinner closes and returns focus handling to the listener.
                listener.requestFocus();
            }
        });

        unit.setup(new BgroupMaterialSpinner.OnMaterialSelectedListener() {
            @Override
            public void onMaterialSelected(final MaterialVariantOption selected) {
                // 0 means no focus, so the stored focus is cleared before the variant change is
                // reported.
                listener.setLastFocused(0);
                listener.onEntryVariantChanged(orderEntry, selected);
            }

            @Override
            public void onNothingSelected() {
                // ignore
            }
        }, requestListener);
    }

    /**
     * Order-edit binding. Successor and gift handling are done here rather than inside
     * insertDataToViews.
     */
    public void bindFromOrderEdit(final SalesCompany salesCompany,
                           final User user,
                           final int entryPosition,
                           final RequestManager glide,
                           final OrderEntry orderEntry,
                           final boolean showAvailability, CostCenterManagement ccm, boolean lookUpPrice) {
        // Must run before initViews, because canBuyArticle reads ccm through hasValidCostCenter.
        initCcm(ccm);
        initViews(salesCompany, user, glide, lookUpPrice, showAvailability, orderEntry);

        final boolean showSuccessor = showSuccessor(orderEntry);

        // The last two flags are false, so insertDataToViews skips its own successor and gift
        // logic. Both are handled below.
        insertDataToViews(orderEntry, showAvailability, user, entryPosition, false, glide, salesCompany, null, false, false);

        if (showSuccessor) {
            // Only the first successor replacement is shown.
            final Product successor = orderEntry.getSuccessorReplacements().get(0);
            ThumbnailView successorImage = sImage;
            TextViewFont successorItemTitle = sTitle;
            TextViewFont successorItemCode = sCode;
            PriceProgress successorItemPrice = sPrice;
            View successorItemContainer = successorContainer;

            // All five successor views must exist. Otherwise the successor data is not filled,
            // though the container visibility was already set by insertDataToViews.
            if (successorImage != null && successorItemTitle != null && successorItemCode != null
                    && successorItemPrice != null && successorItemContainer != null) {
                sImage.load(glide, httpsUrl(successor.getMainImage().getThumbNailUrl()));
                sTitle.setMyText(successor.getTitle());
                sCode.setMyText(successor.getPlainCode());
                sPrice.showTaxInformation(defaultShouldShowTaxInformation(itemView.getContext()));
                sPrice.loadPrice(salesCompany, user, successor, this, true);
                // The tax line under the successor price is sized at 10sp.
                sPrice.setTaxTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                successorItemContainer.setOnClickListener(view -> {
                    listener.onSuccessorClicked(successor);
                });
            }
        }


        // Bin is null and the remover does nothing, so the remove button keeps its onEntryRemoved
        // listener even for gifts. The comment container is not in the list, so its visibility
        // stays as set.
        handleGiftEntry(orderEntry, giftExcludeInfo, exclamationMarkGiftImage, null, () -> {}, priceGross, priceNet, unitPrice, priceNetTotal, priceGrossTotal, buttonAmount);

    }

    /**
     * Bookmark-edit binding. insertDataToViews handles successors and gifts here, both flags being
     * true.
     */
    public void bindFromBookmarkEdit(final SalesCompany salesCompany,
                              final User user,
                              final int entryPosition,
                              final RequestManager glide,
                              final OrderEntry orderEntry,
                              final boolean showAvailability,
                              final CostCenterManagement ccm,
                              final boolean showContentUnit,
                              final boolean lookUpPrice) {
        initCcm(ccm);
        // showContentUnit fills the lookUpPrice slot of initViews, which reaches unit.setProduct.
        // The real lookUpPrice goes to insertDataToViews, where it picks the successor price
        // loader.
        initViews(salesCompany, user, glide, showContentUnit, showAvailability, orderEntry);

        insertDataToViews(orderEntry, showAvailability, user, entryPosition, lookUpPrice, glide, salesCompany, null, true, true);
    }

    /**
     * Cart binding. The full data insertion runs only from the availability view's load callback.
     */
    void bindFromCart(final SalesCompany salesCompany, final User user, final int entryPosition, final RequestManager glide, final OrderEntry oe, final boolean showAvailability, final CostCenterManagement ccm, Cart cart, LifecycleOwner lifecycleOwner, Department department, Observer<Repository.Result<Void>> onPosChangeListener, AvailabilityHelper availabilityHelper, GiftRemover giftRemover) {
        initCcm(ccm);
        // lookUpPrice is always true for cart rows.
        initViews(salesCompany, user, glide, true, showAvailability, oe);

        // When the layout lacks the availability view, only initViews runs. insertDataToViews and
        // its stock message, cost center, comment, bin, successor and gift handling are then not
        // applied.
        if (availabilityIncludingClickCollect != null) {
            // Made invisible, keeping layout space, until triggerInsertData shows them again.
            showHideViews(false, imageContainer, totalPriceContainer, amountContainer, unitPrice);

            // A missing cart gives a null delivery point. The inverted showAvailability flag is
            // passed on.
            availabilityIncludingClickCollect.initViewModel(cart != null ? cart.getDeliveryPointOfService() : null, user, department, !showAvailability, lifecycleOwner, availabilityHelper, true);
            availabilityIncludingClickCollect.setOutsidePosChangerListener(onPosChangeListener);
            availabilityIncludingClickCollect.setLoadingAnimationBackgroundColor(R.color.white);
            availabilityIncludingClickCollect.initBackgroundColorLoadingAnimation();
            availabilityIncludingClickCollect.setDividerColor(R.color.main_steel);
            Product product = oe.getProduct();
            // Only the product code is set on this option before it is passed to the load.
            MaterialVariantOption materialVariantOption = new MaterialVariantOption();
            // With no product there is no load and no callback, so the containers stay invisible.
            if (product != null) {
                materialVariantOption.setCode(product.getCode());
                availabilityIncludingClickCollect.loadWithCallback(materialVariantOption, null, product.getSalesStatus(), () -> triggerInsertData(salesCompany, user, oe, showAvailability, entryPosition, glide, giftRemover), oe);
            }
        }
    }

    /**
     * Runs when the availability load reports back. It reveals the hidden containers and performs
     * the cart row's full binding.
     */
    private void triggerInsertData(SalesCompany salesCompany, User user, OrderEntry oe, boolean showAvailability, int entryPosition, RequestManager glide, GiftRemover giftRemover) {

        showHideViews(true, imageContainer, amountContainer, unitPrice);
        // Binds again with lookUpPrice true, so product and price views are refreshed after the
        // availability load.
        doBinding(salesCompany, user, glide, true, oe, showAvailability);
        // Anonymous users get an invisible total price container.
        switchToVisibleOrInVisible(totalPriceContainer, !user.isAnonymous());

        // Both successor and gift handling are enabled, and the cart's gift remover is passed so
        // the bin can remove gifts.
        insertDataToViews(oe, showAvailability, user, entryPosition, false, glide, salesCompany, giftRemover, true, true);

        // Gross visibility is settled last, because doBinding, the successor hiding and the gift
        // handling all touch these views earlier. Gifts always hide them.
        if (oe.isGift()) {
            gone(priceGross);
            gone(priceGrossTotal);
        } else {
            ensureHideOrShowGrossPrice(priceGross, priceGrossTotal, oe.getPriceInfos());
        }
    }

    private void ensureHideOrShowGrossPrice(BasicPriceTextView priceGross, BasicPriceTextView priceGrossTotal, PriceInfoResponseData priceInfos) {
        // Applies the same tax rule as doBinding to both gross views at once.
        switchToVisibleOrGoneOf(showPriceWithTax(priceInfos), new ArrayList<>(Arrays.asList(priceGross, priceGrossTotal)));
    }

    /**
     * Resets per-row state that a recycled holder may carry, then binds product and prices.
     */
    private void initViews(final SalesCompany salesCompany, final User user, final RequestManager glide, final boolean lookUpPrice, final boolean showAvailability, final OrderEntry oe) {
        // Depends on ccm being set, since cost center validity is the only buy check.
        switchToVisibleOrGone(errorIcon, !canBuyArticle(oe));

        // Successor and gift markers start hidden and are shown again only by later logic.
        switchToVisibleOrGone(successorContainer, false);

        switchToVisibleOrGone(giftExcludeInfo, false);

        // Gift entries have no amount control.
        switchToVisibleOrGone(buttonAmount, !oe.isGift());

        doBinding(salesCompany, user, glide, lookUpPrice, oe, showAvailability);

        // For anonymous or missing users the net price is aligned to the start.
        if (user == null || user.isAnonymous()) {
            adjustGravity(priceNet, Gravity.START);
        }
    }

    private void initCcm(CostCenterManagement ccm) {
        this.ccm = ccm;
    }

    /**
     * Uses visible or invisible rather than gone, so hidden views keep their space in the layout.
     */
    private void showHideViews(boolean show, View... views) {
        if (views != null) {
            switchToVisibleOrInVisibleOf(show, new ArrayList<>(Arrays.asList(views)));
        }
    }

    /**
     * Decides stock messages, the amount state, cost center, comment, remove button, successor and
     * gift handling. The two flags let callers take over the successor and gift parts.
     */
    private void insertDataToViews(final OrderEntry oe, final boolean showAvailability, final User user, final int entryPosition, final boolean lookUpPrice, final RequestManager glide, final SalesCompany salesCompany, final GiftRemover giftRemover, boolean handleGlobalSuccessorLogic, boolean handleGlobalGiftLogic) {

        final boolean outOfStock = showAvailability && isArticleOutOfStock(oe);
        final boolean hasSuccessors = showSuccessor(oe);
        // isLowStock returns true when there is no stock, so a missing stock counts as low stock
        // whenever availability is shown.
        final boolean lowStock = showAvailability && isLowStock(oe);
        final String orderPhoneNumber = LocalizationManager.localizeWithArgs("cart_item_availability_phone").toString();

        // The stock and availability views are shown only to logged-in users. The else branch
        // below hides them.
        if (user != null && !user.isAnonymous()) {
            final Product product = oe.getProduct();

            // The derived status comes from the product. When it is null, or availability is off,
            // the sales-status branch below runs instead.
            final StockStatus stockStatus = handleNoInfoAvailable(new AvailabilityDTO(true, product));

            if (stockStatus != null && showAvailability) {
                visible(stock);
                visible(availabilityIncludingClickCollect);

                if (stock != null) {
                    stock.updateStockStatus(stockStatus, null, AvailabilityStatusView.TEXT_ALIGN_RIGHT, null);
                }

                // The no-info message is shown only when the context is the cart fragment.
                // Elsewhere the message line stays hidden.
                if (ContextExtensions.insideCartFragment(lowStockInfo.getContext())) {
                    // This combination is presented as in stock, with no message.
                    if (isInfoNoAvailableAndNotSalesStatus90(product, stockStatus)) {
                        if (stock != null) {
                            stock.updateStockStatus(StockStatus.IN_STOCK, null, AvailabilityStatusView.TEXT_ALIGN_RIGHT, null);
                        }

                        gone(lowStockInfo);
                    } else if (!isSpecialAndSalesStatus10(product, stockStatus)) {
                        lowStockInfo.setText(LocalizationManager.localizeWithArgs("cart_stock_status_grey_noInfoAvailable_error_message").toString());
                        visible(lowStockInfo);
                    } else {
                        gone(lowStockInfo);
                    }
                } else {
                    gone(lowStockInfo);
                }

            } else {
                // Reached when availability is off or no status could be derived.
                boolean isSalesStatus90 = hasSalesStatus(oe, "90");

                // Branch order: neither status 90 nor out of stock clears the message. Out of
                // stock shows the error. The low-stock and regular branches below are reached only
                // with status 90 and not out of stock. Without availability, outOfStock and
                // lowStock are false, so any status other than 90 ends here.
                if (!isSalesStatus90 && !outOfStock) {
                    lowStockInfo.setText("");
                    gone(lowStockInfo);
                    if (stock != null) {
                        stock.setCustomText(null, TEXT_ALIGN_RIGHT);
                    }
                } else if (outOfStock) {
                    // The error text includes the localized order phone number.
                    lowStockInfo.setText(buildOutOfStockErrorMessage(oe, orderPhoneNumber));
                    visible(lowStockInfo);
                    if (stock != null) {
                        stock.setCustomText(null, TEXT_ALIGN_RIGHT);
                    }
                } else if (lowStock) {
                    // LOW STOCK
                    lowStockInfo.setText(Html.fromHtml(LocalizationManager.localizeWithArgs("cart_item_partial_available",
                            !TextUtils.isEmpty(orderPhoneNumber) ?
                                    String.format("<a href='tel:%s'>%s</a>",
                                            orderPhoneNumber, orderPhoneNumber)
                                    : orderPhoneNumber).toString()));

                    // The partial-availability message wraps the phone number in a tel link. An
                    // empty number is passed unchanged.
                    visible(lowStockInfo);

                    // Set stock information
                    Stock productStock = getStockNullSafe(product);


                    if (productStock != null) {
                        // The stock level and the ordered quantity are passed as message
                        // arguments. For example, a level of 3 and a quantity of 5 give the count
                        // text for 3 of 5.
                        String stockAmount = LocalizationManager.localizeWithArgs(
                                "cart_item_partial_available_count",
                                productStock.getStockLevel(), oe.getQuantity()
                        ).toString();

                        if (stock != null) {
                            stock.setCustomText(stockAmount, TEXT_ALIGN_RIGHT);
                        }
                    }
                } else {
                    // REGULAR (in stock)
                    lowStockInfo.setText("");
                    gone(lowStockInfo);
                    if (stock != null) {
                        stock.setCustomText(null, TEXT_ALIGN_RIGHT);
                    }
                }
            }

            // The low-stock flag is handed to the amount control along with the quantity.
            buttonAmount.setAmount(oe.getQuantity(), lowStock);



        } else {
            // Anonymous or missing user: no stock info and no net total are shown.
            gone(lowStockInfo);
            gone(stock);
            gone(availabilityIncludingClickCollect);
            gone(priceNetTotal);
            // Reads the field rather than oe. Both hold the same entry, because doBinding stored
            // it earlier in every path.
            buttonAmount.setAmount(orderEntry.getQuantity(), lowStock, true);
        }


        // Set cost center information
        final int ksc = UserUtils.getKSM(ccm);

        // A count of zero or less hides the whole cost center block.
        switchToVisibleOrGone(costCenterFrame, ksc > 0);

        if (ksc > 0) {
            // ccm is read when the click happens, so it reflects the latest bind.
            costCenterFrame.setOnClickListener(view -> {
                if (ccm != null && ccm.isInvalid()) {
                    ErrorDialogHelper.showErrorDialog(itemView.getContext(),
                            LocalizationManager.localizeWithArgs("cart_invalid_cost_center_management").toString());
                } else {
                    listener.onCostCenterEditClicked(oe);
                }
            });

            // The hint shows whenever the cost center text is empty.
            costCenter.setHint(LocalizationManager.localizeWithArgs("cost_center_no_cost_center").toString());

            // Text, color and typeface all use the same validity and default checks.
            costCenter.setText(getCostCenterText(oe.getCostCenter()));

            costCenter.setTextColor(getCostCenterTextColor(oe.getCostCenter()));

            costCenter.setTypeface(null, getCostCenterTypeface(oe.getCostCenter()));
        }


        // Visibility follows the constructor flag, and the click listener below is attached
        // regardless.
        switchToVisibleOrGone(commentContainer, showComment);

        // comment container
        commentContainer.setOnClickListener(view -> {
            if (comment != null) {
                // Toggles focus and reports the focused id, with 0 meaning none. The keyboard is
                // hidden in both cases.
                if (comment.hasFocus()) {
                    comment.clearFocus();
                    listener.setLastFocused(0);
                } else {
                    comment.requestFocus();
                    listener.setLastFocused(comment.getId());
                }

                hideSoftKeyboard(itemView.getContext());
            }
        });

        if (showComment) {
            // A non-empty comment shows a localized label. Otherwise the comment value itself is
            // shown, which is null or empty here.
            tvCommentExplanation.setText(oe.getComment() != null &&
                    !oe.getComment().isEmpty() ?
                    LocalizationManager.localizeWithArgs("checkout_entry_comment").toString() :
                    oe.getComment());

            // The position and entry are given to the comment input on each bind.
            comment.setOrderEntry(entryPosition, oe);
        }

        // Hook up remove button listener
        bin.setOnClickListener(view -> listener.onEntryRemoved(oe));

        // Any entry with successors hides all five price views, whether or not the successor logic
        // below runs.
        switchToVisibleOrGone(successorContainer, hasSuccessors);

        switchViewsToGoneOnSuccessor(hasSuccessors, priceGross, priceNet, unitPrice, priceNetTotal, priceGrossTotal);

        // The order-edit path passes false and fills the successor views itself.
        if (hasSuccessors && handleGlobalSuccessorLogic) {
            if (successorContainer != null && successorReplaceButton != null) {
                // The progress view is looked up inside the successor container and toggled by the
                // replace callbacks.
                final View addSuccessorLoading = successorContainer.findViewById(R.id.cart_successor_add_to_cart_progress);

                final Product successorProduct = oe.getSuccessorReplacements().get(0);

                new MaterialVariantOption()
                        .setCode(successorProduct.getMaterialId() != null ? successorProduct.getMaterialId() : successorProduct.getArticleId());

                // Existing successor price infos are reused only when no lookup is requested. For
                // example, lookUpPrice true always gives LOAD_BY_PRODUCT.
                SuccessorBlockInit priceLoader = successorProduct.getPriceInfos() != null && !lookUpPrice ? NO_LOADING : LOAD_BY_PRODUCT;

                successorBlockInit(errorIcon, lowStockInfo, stock, sImage, sTitle, sCode, successorProduct, glide, priceDisplayerLoading, sPrice, priceDisplayer, salesCompany, user, successorHeader, priceLoader, null, null);

                // Replacing is delegated to the listener, which reports progress through the
                // callbacks below.
                successorReplaceButton.setOnClickListener(v -> {
                    if (CartEntryViewHolder.this.listener != null) {
                        CartEntryViewHolder.this.listener.replaceSuccessor(successorProduct, oe, new SuccessorReplaceListener() {
                            @Override
                            public void onStart() {
                                visible(addSuccessorLoading);
                                inVisible(successorReplaceButton);
                            }

                            @Override
                            public void onFinished(final boolean success) {
                                // Runs whether or not the replacement succeeded, so the button
                                // always comes back.
                                inVisible(addSuccessorLoading);
                                visible(successorReplaceButton);
                            }
                        });
                    }
                });
                // Tapping the successor row opens it through the listener, separately from the
                // replace button.
                successorContainer.setOnClickListener((View v) -> {
                    if (CartEntryViewHolder.this.listener != null) {
                        CartEntryViewHolder.this.listener.onSuccessorClicked(successorProduct);
                    }
                });
            }
        }

        // Runs after the bin listener is set, so for gifts the remover set in handleGiftEntry
        // replaces onEntryRemoved.
        if (handleGlobalGiftLogic) {
            handleGiftEntry(oe, giftExcludeInfo, exclamationMarkGiftImage, bin, giftRemover, priceGross, priceNet, unitPrice, priceNetTotal, priceGrossTotal, buttonAmount, commentContainer);
        }
    }

    /**
     * Shows the campaign exclusion marker and hides the given views for gift entries. For other
     * entries it reapplies their visibility as captured on entry.
     */
    private void handleGiftEntry(OrderEntry orderEntry, View giftWrapper, AppCompatImageView exclamationMarkGiftImage, @Nullable View bin, GiftRemover giftRemover, View... views) {
        // The exclamation listener is attached only for excluded products.
        if (isProductExcludedFromGiftCampaign(orderEntry)) {
            if (exclamationMarkGiftImage != null) {
                exclamationMarkGiftImage.setOnClickListener((view) -> {
                    ErrorDialogHelper.showErrorDialog(exclamationMarkGiftImage.getContext(), LocalizationManager.localizeWithArgs("gift_campaign_exclude_info_message").toString());
                });
            }

            visible(giftWrapper);
        } else {
            gone(giftWrapper);
        }

        // current visibility of the passed views
        Map<View, Integer> mapActualStatus = retrieveVisibilityOf(views);

        // The visibility captured just above lets non-gift entries keep the states set by earlier
        // steps.
        if (isProductAGift(orderEntry)) {

            // A null bin leaves the remove listener untouched. A null remover turns the tap into a
            // no-op.
            if (bin != null) bin.setOnClickListener(view -> {
                if (giftRemover != null) giftRemover.removeGift();
            });

            // Every passed view is hidden for gifts.
            switchToVisibleOrGoneOf(false, mapActualStatus.keySet());
        }else {
            setVisibilityOf(mapActualStatus); // restore the visibility retrieved above
        }
    }

    /**
     * Public and static, so it can be used without a holder. It reads the product's stock and
     * decides from the status and description.
     */
    public static boolean isArticleOutOfStock(final CartEntryInterface orderEntry) {
        Stock stock = getStockNullSafe(orderEntry.getProduct());

        // A missing stock counts as out of stock.
        if (stock == null) {
            return true;
        }

        StockStatus status = StockStatus.getStockStatus(stock.getStockLevelStatus(),
                stock.getStockDescription());

        return StockStatus.isOutOfStock(status);
    }

    /**
     * Only the level status is compared, in any letter case.
     */
    private boolean isLowStock(final CartEntryInterface orderEntry) {
        Stock stock = getStockNullSafe(orderEntry.getProduct());

        // A missing stock counts as low stock.
        if (stock == null) {
            return true;
        }

        String stockLevelStatus = stock.getStockLevelStatus();

        return StockStatus.LOW_STOCK.mName.equalsIgnoreCase(stockLevelStatus);
    }

    /**
     * Valid when no cost center is required, or when the selection is complete for the required
     * count.
     */
    private boolean hasValidCostCenter(CostCenter costCenter) {
        final int ksc = UserUtils.getKSM(ccm);

        // && binds tighter than ||. For example, a count of 2 with a null cost center is invalid,
        // and a count of 0 is valid even with null.
        return ksc == 0 || costCenter != null && costCenter.isSelectionComplete(ksc);
    }

    /**
     * An invalid assignment shows the incomplete-booking message in place of a name.
     */
    private String getCostCenterText(CostCenter costCenter) {
        if (!hasValidCostCenter(costCenter)) {
            return LocalizationManager.localizeWithArgs("cart_validation_incomplete_cost_center_bookings").toString();
        } else {
            return StringUtils.getCostCenterFormattedName(costCenter, UserUtils.getKSM(ccm));
        }
    }

    /**
     * Invalid uses the negative color. Valid uses transparent stone for the default cost center
     * and black otherwise.
     */
    private int getCostCenterTextColor(CostCenter costCenter) {
        return !hasValidCostCenter(costCenter) ?
                ContextCompat.getColor(itemView.getContext(), R.color.negative_state)
                : ContextCompat.getColor(itemView.getContext(), isDefaultCostCenter(costCenter) ?
                R.color.main_stone_transparent : R.color.main_black);

    }

    /**
     * The default cost center is italic, matching its muted color.
     */
    private int getCostCenterTypeface(CostCenter costCenter) {
        return isDefaultCostCenter(costCenter) ? Typeface.ITALIC : Typeface.NORMAL;
    }

    /**
     * Without a management object, no cost center counts as the default.
     */
    private boolean isDefaultCostCenter(CostCenter costCenter) {
        return ccm != null && ccm.isDefaultCostCenter(costCenter);
    }

    /**
     * Only the cost center is checked here, with no stock condition.
     */
    private boolean canBuyArticle(final CartEntryInterface orderEntry) {
        return hasValidCostCenter(orderEntry.getCostCenter());
    }

    public OrderEntry getOrderEntry() {
        return orderEntry;
    }

    /**
     * Changes which entry the callbacks report without rebinding any view.
     */
    public void setOrderEntry(OrderEntry orderEntry) {
        this.orderEntry = orderEntry;
    }

    /**
     * Receives the row's user actions. Implementations should expect entries from recycled rows to
     * change between events.
     */
    public interface CartEntryViewHolderListener {


        void onEntryCommentChanged(OrderEntry orderEntry, String comment);

        void onEntryRemoved(OrderEntry orderEntry);

        void onEntryAmountChanged(OrderEntry orderEntry, long amount);

        void onCostCenterEditClicked(final OrderEntry orderEntry);

        void onEntryVariantChanged(OrderEntry orderEntry, MaterialVariantOption materialVariantOption);

        /**
         * Called after the unit spinner closes.
         */
        void requestFocus();

        /**
         * @param id <br>
         *           0 -> no focus
         */
        void setLastFocused(int id);

        /**
         * The implementation must call onStart and onFinished on the given listener to drive the
         * button's progress state.
         */
        void replaceSuccessor(final Product successorProduct, final OrderEntry oe, SuccessorReplaceListener successorReplaceListener);

        /**
         * Called from both the successor row and the order-edit successor container.
         */
        void onSuccessorClicked(final Product product);
    }

    /**
     * Progress callbacks for a successor replacement: onStart shows the progress view, onFinished
     * restores the button.
     */
    public interface SuccessorReplaceListener {
        void onStart();

        void onFinished(boolean success);
    }

    /**
     * Removes a gift entry when its bin is tapped in the cart path.
     */
    public interface GiftRemover {
        void removeGift();
    }


}
