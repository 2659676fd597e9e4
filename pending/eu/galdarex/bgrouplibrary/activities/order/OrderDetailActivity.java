/*
 * Shows one order as a scrolling list, either as read-only history or as an approval form, based
 * on the type passed in the launching intent. onCreate wires the adapter and calls load, and the
 * observer that receives the repository result passes it to setData, which builds the list items.
 * The adapter's click listener routes actions: repeat order and add to cart send entries to the
 * cart, the bookmark button converts entries to a bookmark, and accept or decline first sends the
 * delivery-predict address and then submits the approval with the typed comments. mOrder holds the
 * last loaded order and is shared by every action handler. After an edit, a planned-order change
 * or an approval, the activity result becomes RESULT_OK.
 */
package eu.galdarex.bgrouplibrary.activities.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.calvitro.mobile.lib.commerce.data.company.SalesCompany;
import com.calvitro.mobile.lib.commerce.data.order.CartModification;
import com.calvitro.mobile.lib.commerce.data.order.OrderEntry;
import com.calvitro.mobile.lib.commerce.data.order.OrderHistory;
import com.calvitro.mobile.lib.commerce.data.order.OrderHistoryDetail;
import com.calvitro.mobile.lib.commerce.data.order.PredictAddressInitializer;
import com.calvitro.mobile.lib.commerce.data.product.Product;
import com.calvitro.mobile.lib.commerce.utils.MapUtils;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.activities.ProductDetailsActivity;
import eu.galdarex.bgrouplibrary.activities.ToolbarActivity;
import eu.galdarex.bgrouplibrary.adapter.generic.GenericAdapter;
import eu.galdarex.bgrouplibrary.adapter.order.OrderDetailAdapter;
import eu.galdarex.bgrouplibrary.extensions.bgroup.DateTimeExtensionsKt;
import eu.galdarex.bgrouplibrary.extensions.bgroup.OrderExtensionsKt;
import eu.galdarex.bgrouplibrary.extensions.bgroup.SalesCompanyExtensions;
import eu.galdarex.bgrouplibrary.extensions.bgroup.TrackingExtensionsKt;
import eu.galdarex.bgrouplibrary.extensions.bgroup.UserExtensions;
import eu.galdarex.bgrouplibrary.repository.CompanyRepository;
import eu.galdarex.bgrouplibrary.repository.OrderRepository;
import eu.galdarex.bgrouplibrary.repository.Repository;
import eu.galdarex.bgrouplibrary.tools.CreateBookmarkFromOrderHelperKt;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;
import eu.galdarex.bgrouplibrary.tools.OnCreateBookmarkActionListener;
import eu.galdarex.bgrouplibrary.tools.TrackingManager;
import eu.galdarex.bgrouplibrary.utils.StringUtils;
import eu.galdarex.bgrouplibrary.utils.shared_preferences.SharedPreferencesUtils;
import eu.galdarex.bgrouplibrary.views.CartModificationPopup;
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;

/**
 * Receives edit clicks from the adapter through OnOrderEditClickListener, and all other list
 * actions through mOrderListener.
 */
public class OrderDetailActivity extends ToolbarActivity implements OrderDetailAdapter.OnOrderEditClickListener {

    /**
     * Key for the order code, which load sends to the repository when the activity starts and
     * again on refresh.
     */
    private static final String EXTRA_ORDER_CODE = "extra.order.code";

    /**
     * Key for the ordinal of Type. getType converts it back with Type.values(), so reordering the
     * enum would change how existing intents are read.
     */
    private static final String EXTRA_TYPE = "extra.type";

    /**
     * Public request code that onActivityResult also treats as an edit, so any caller that uses it
     * with RESULT_OK triggers a reload.
     */
    public static final int REQUEST_CODE_ORDER_PLANNED_ORDER = 1004;

    /**
     * Flag passed to the adapter as its last constructor argument. It is only written by the
     * newInstance overload that takes an OrderHistory.
     */
    private static final String EXTRA_ORDER_SHOW_PRICES = "extra.order.show.prices";

    /**
     * Adapter id of the delivery-predict item, which is added only in approval mode.
     */
    private static final String DELIVER_PREDICT_ID = "DELIVER_PREDICT_ID";

    /**
     * Button ids matched by the switch in mOrderListener.onButtonClicked. Each value must stay
     * unique, or two buttons would trigger the same action.
     */
    private static final String BUTTON_ACCEPT = "button_accept";
    private static final String BUTTON_DECLINE = "button_decline";
    private static final String BUTTON_EDIT = "button_edit";
    private static final String BUTTON_REPEAT_ID = "button_repeat";
    private static final String BUTTON_TO_BOOKMARK = "button_to_bookmark";

    /**
     * Private request code for OrderEditActivity. A RESULT_OK reply reloads the order.
     */
    private static final int REQUEST_CODE_ORDER_EDITED = 1003;

    /**
     * These instances are kept as fields so that updateApprovalUIStatus can change their loading
     * and enabled state and pass the same objects back to the adapter's replace.
     */
    private final GenericAdapter.ButtonItem mButtonAccept = new GenericAdapter.ButtonItem(BUTTON_ACCEPT, LocalizationManager.localizeWithArgs("order_approval_detail_approve").toString(), false, true, SimpleProgressButton.ButtonColor.GREEN);
    private final GenericAdapter.ButtonItem mButtonDecline = new GenericAdapter.ButtonItem(BUTTON_DECLINE, LocalizationManager.localizeWithArgs("order_approval_detail_order_deny").toString(), false, true, SimpleProgressButton.ButtonColor.ACCENTED);
    private final GenericAdapter.ButtonItem mButtonEdit = new GenericAdapter.ButtonItem(BUTTON_EDIT, LocalizationManager.localizeWithArgs("order_approval_detail_edit").toString(), false, true, SimpleProgressButton.ButtonColor.ACCENTED);
    /**
     * Editable comment rows for approval mode. doApprove reads their current comment text when it
     * submits the decision, so these objects must be the ones placed in the list.
     */
    private final OrderDetailAdapter.CommentItem mApprover = new OrderDetailAdapter.CommentItem("comment_approver", LocalizationManager.localizeWithArgs("order_approval_approver_comment_title").toString(), LocalizationManager.localizeWithArgs("order_approval_approver_comment_placeholder").toString(), null, false);
    private final OrderDetailAdapter.CommentItem mOrderComment = new OrderDetailAdapter.CommentItem("comment_order", LocalizationManager.localizeWithArgs("order_approval_detail_order_comment_title").toString(), LocalizationManager.localizeWithArgs("checkout_comment_placeholder").toString(), null, false);
    private final OrderDetailAdapter.CommentItem mOrderNumber = new OrderDetailAdapter.CommentItem("comment_order_number", LocalizationManager.localizeWithArgs("order_approval_detail_internal_order_number_title").toString(), LocalizationManager.localizeWithArgs("checkout_internal_order_number").toString(), null, false, true);

    private OrderDetailAdapter mAdapter;
    private ViewHolder mViews;
    private OrderRepository mRepository;
    private SalesCompany mSalesCompany;

    /**
     * Last order passed to setData. It may be null. The repeat, bookmark, edit and approve actions
     * all read it.
     */
    private OrderHistoryDetail mOrder;

    /**
     * Chooses the title, the tracking screen and which rows setData builds. ORDER_HISTORY is used
     * when the intent has no type.
     */
    public enum Type {
        ORDER_HISTORY,
        ORDER_APPROVAL;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The content view is set before super.onCreate, so the layout's views already exist while
        // the base class runs.
        setContentView(R.layout.activity_generic_list);
        super.onCreate(savedInstanceState);

        ActionBar mActionBar = getSupportActionBar();
        if (mActionBar != null) {
            mActionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The sales company is read once here. setData uses it for the planned-order and
        // comment-field checks.
        mSalesCompany = CompanyRepository.getInstance(this).getCompany();
        mViews = new ViewHolder(this);
        mRepository = OrderRepository.getInstance(this);

        // The adapter gets the company, the stock setting, the current user and the price flag.
        // The flag defaults to false when the intent does not carry it.
        mAdapter = new OrderDetailAdapter(CompanyRepository.getInstance(this).getCompany(), this, showStock(), getUser(), getIntent().getBooleanExtra(EXTRA_ORDER_SHOW_PRICES, false));
        mAdapter.setListener(mOrderListener, this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mViews.listView.setAdapter(mAdapter);
        mViews.listView.setLayoutManager(layoutManager);

        // Pull-to-refresh is turned off. Reloading happens only through refresh after an edit
        // result.
        mViews.refreshLayout.setEnabled(false);

        // The first load does not clear the cache. refresh passes true instead.
        load(getIntent().getStringExtra(EXTRA_ORDER_CODE), false);

        // Cancelled is the default result. Later paths change it to RESULT_OK.
        setResult(Activity.RESULT_CANCELED);
    }

    @Override
    protected int getBindeContainer() {
        return R.id.content;
    }

    @Override
    public String getToolbarTitle() {
        return LocalizationManager.localizeWithArgs(isOrderApproval() ? "order_approval_title" : "order_history_title").toString();
    }

    @Override
    protected void onUserChanged() {
        super.onUserChanged();
        mAdapter.updateUser(getUser());
    }

    @Override
    protected int getTrackingScreenName() {
        return isOrderApproval() ? R.string.tracking_screen_order_approval_detail : R.string.tracking_screen_history_detail;
    }

    private Type getType() {
        // Reads the stored ordinal, with 0 (ORDER_HISTORY) as the default. For example, the value
        // 1 maps to ORDER_APPROVAL.
        return Type.values()[getIntent().getIntExtra(EXTRA_TYPE, Type.ORDER_HISTORY.ordinal())];
    }

    private boolean isOrderApproval() {
        return getType() == Type.ORDER_APPROVAL;
    }

    /**
     * Rebuilds every row from scratch and replaces the adapter contents. A null order gives an
     * empty list. The row order is: header, optional planned order, detail and address containers,
     * then either the history rows or the approval rows. The last collapsible container added
     * always has its divider turned off; this works because the last row added before that point
     * is always a CollapsingContainerItem.
     */
    public void setData(OrderHistoryDetail data) {
        List<GenericAdapter.ListItem> items = new ArrayList<>();

        mOrder = data;
        if (data != null) {
            OrderHistoryDetail.Order order = data.getOrder();

            // Header
            if (!isOrderApproval()) {
                // The history header shows the formatted order date and a line with the order
                // number.
                items.add(new GenericAdapter.HeaderItem("header", LocalizationManager.localizeWithArgs("order_approval_detail_header_title", DateTimeExtensionsKt.getDateAsStringBySalesCompanyFormatPatternAndMillis(this, order.getDate().getValue())).toString(), LocalizationManager.localizeWithArgs("order_History_detail_order_number").toString() + " " + data.getOrder().getOrderNumber()));
            } else {
                // The approval header fills a localized message with the purchaser name and order
                // number, using named placeholders.
                Map<String, String> elementMap = MapUtils.createElementMap("orderer", order.getPurchaserName(), "order_number", order.getOrderNumber());
                items.add(new GenericAdapter.HeaderItem("header", LocalizationManager.localizeWithArgs("order_approval_detail_header_title", DateTimeExtensionsKt.getDateAsStringBySalesCompanyFormatPatternAndMillis(this, order.getDate().getValue())).toString(), LocalizationManager.localizeWithArgs("order_approval_detail_approver_message", elementMap).toString()));
            }

            // The planned-order row appears only when the company enables the feature and the
            // order extension allows it for the current mode.
            if (SalesCompanyExtensions.isPlannedOrderFeature(mSalesCompany) && OrderExtensionsKt.displayPlannedOrderOnOrderHistoryScreen(data, isOrderApproval())) {
                items.add(new OrderDetailAdapter.PlannedOrderItem("plannedOrder", data, isOrderApproval()));
            }

            items.add(new OrderDetailAdapter.CollapsingContainerItem("details", LocalizationManager.localizeWithArgs("order_history_order_detail_title").toString(), getOrderDetails(data), true));

            items.add(new OrderDetailAdapter.CollapsingContainerItem("payment_address", LocalizationManager.localizeWithArgs("order_history_payment_address_title").toString(), StringUtils.printAddress(data.getPaymentAddress()), true));

            String deliveryPredictAddress = order.getDeliveryPredictAddress();

            // The delivery-predict container appears only when the order has a predict address. An
            // empty string still adds it.
            if (deliveryPredictAddress != null) {
                items.add(new OrderDetailAdapter.CollapsingContainerItem("delivery_predict", LocalizationManager.localizeWithArgs("checkout_delivery_predict_title").toString(), deliveryPredictAddress, true));
            }

            items.add(new OrderDetailAdapter.CollapsingContainerItem("delivery_address", LocalizationManager.localizeWithArgs("order_history_delivery_address_title").toString(), StringUtils.printAddress(data.getDeliveryAddress()), true));

            // Shipping and payment method rows appear only for approvals, and only when the value
            // is non-empty.
            if (isOrderApproval()) {
                if (!TextUtils.isEmpty(order.getDeliveryMode())) {
                    items.add(new OrderDetailAdapter.CollapsingContainerItem("shipping", LocalizationManager.localizeWithArgs("order_approval_detail_shipping_method_title").toString(), order.getDeliveryMode(), true));
                }
                if (!TextUtils.isEmpty(order.getPaymentMode())) {
                    items.add(new OrderDetailAdapter.CollapsingContainerItem("payment_method", LocalizationManager.localizeWithArgs("order_approval_detail_payment_method_title").toString(), order.getPaymentMode(), true));
                }
            }
            ((OrderDetailAdapter.CollapsingContainerItem) items.get(items.size() - 1)).setWithDivider(false);

            if (isOrderApproval()) {
                items.add(new GenericAdapter.SpaceItem("s"));
                // The mandatory flag, the text and the enabled state are reset on each load
                // because this field instance is reused across reloads.
                mOrderNumber.setMandatory(order.isCustomerOrderNrMandatory());
                mOrderNumber.setComment(order.getCustomerOrderId());
                mOrderNumber.setEnabled(true);

                // The internal order number row is shown only if the order already has a customer
                // order id, even when the field is mandatory.
                if (!TextUtils.isEmpty(order.getCustomerOrderId())) {
                    items.add(mOrderNumber);
                }

                // The order comment row depends on a company setting and is pre-filled with the
                // order's existing comment.
                if (mSalesCompany.isShowOrderCommentField()) {
                    mOrderComment.setComment(order.getOrderComment());
                    mOrderComment.setEnabled(true);
                    items.add(mOrderComment);
                }

                items.add(new OrderDetailAdapter.DeliveryPredictItem(DELIVER_PREDICT_ID, order));
            }

            // History mode lists the entries, then a repeat button, and a bookmark button only if
            // the user can create bookmarks.
            if (!isOrderApproval()) {
                addOrderEntries(data, items);

                items.add(new GenericAdapter.ButtonItem(BUTTON_REPEAT_ID, LocalizationManager.localizeWithArgs("order_history_repeat_order_title").toString(), false, true));

                if (UserExtensions.canCreateBookmark(getUser())) {
                    items.add(new GenericAdapter.TextButtonItem(BUTTON_TO_BOOKMARK, R.drawable.ic_bookmark_star_add, true, "bookmark_convert_to_bookmark", true));
                }
            } else {
                // Approval mode lists the entries and then always appends accept, decline, edit
                // and the approver comment row, in that order.
                addOrderEntriesForApproval(data, items);

                items.add(mButtonAccept);
                items.add(mButtonDecline);
                items.add(mButtonEdit);
                items.add(mApprover);
            }
        }

        // Called even when the data is null, so a failed or empty load clears the list.
        mAdapter.setData(items);
    }

    /**
     * Adds an article header, a product row and a divider per entry, and a summary row, but only
     * when the entry list is non-null. The dividers use the entry position as their id.
     */
    private void addOrderEntries(OrderHistoryDetail data, List<GenericAdapter.ListItem> items) {
        if (data.getEntries() != null) {
            items.add(new GenericAdapter.HeaderItem("header", LocalizationManager.localizeWithArgs("order_history_article_title").toString(), null));

            for (OrderHistoryDetail.Entry entry : data.getEntries()) {
                items.add(new OrderDetailAdapter.ProductItem(entry, true, false));
                items.add(new GenericAdapter.DividerItem(String.valueOf(entry.getPosition())));
            }

            // The summary needs both the order and its summary data. Without them the list simply
            // ends after the last divider.
            if (data.getOrder() != null && data.getOrder().getOrderSummaryData() != null) {
                items.add(new OrderDetailAdapter.SummaryItem("summary", data.getOrder().getOrderSummaryData()));
            }
        }
    }

    /**
     * Splits the entries by whether the order extension marks them as changeable. Changeable
     * entries are shown directly. The rest are hidden behind a divider row and kept in
     * mNonApprovable, which the divider click inserts or removes.
     */
    private void addOrderEntriesForApproval(OrderHistoryDetail data, List<GenericAdapter.ListItem> items) {
        List<OrderHistoryDetail.Entry> entries = data.getEntries();
        if (entries != null) {
            items.add(new OrderDetailAdapter.HeaderProductsItem("header", LocalizationManager.localizeWithArgs("order_history_article_title").toString(), null));

            // Both keys are filled in advance, so map.get for either boolean result finds a list.
            Map<Boolean, List<OrderHistoryDetail.Entry>> map = new HashMap<>();
            map.put(true, new ArrayList<>());
            map.put(false, new ArrayList<>());

            for (OrderHistoryDetail.Entry entry : entries) {
                List<OrderHistoryDetail.Entry> list = map.get(OrderExtensionsKt.isEntryChangeable(entry));
                if (list != null) {
                    list.add(entry);
                }
            }

            // Changeable entries are sorted by descending position before being added. Their
            // dividers use the position as id.
            List<OrderHistoryDetail.Entry> approvables = map.get(true);
            if (CollectionUtils.isNotEmpty(approvables)) {
                Collections.sort(approvables, new OrderComparator());

                for (OrderHistoryDetail.Entry entry : approvables) {
                    items.add(new OrderDetailAdapter.ProductItem(entry, false, false));
                    items.add(new GenericAdapter.DividerItem(String.valueOf(entry.getPosition())));
                }
            }

            List<OrderHistoryDetail.Entry> otherApprover = map.get(false);
            if (CollectionUtils.isNotEmpty(otherApprover)) {
                Collections.sort(otherApprover, new OrderComparator());

                // The title has a singular and a plural form, and the plural receives the count.
                // For example, 3 hidden entries use the plural key with argument 3.
                String title = otherApprover.size() == 1 ? LocalizationManager.localizeWithArgs("order_approval_detail_more_product_title").toString() : LocalizationManager.localizeWithArgs("order_approval_detail_more_products_title", otherApprover.size()).toString();
                items.add(new OrderDetailAdapter.ProductDividerItem("product_divider", title, LocalizationManager.localizeWithArgs("order_approval_detail_more_products_subtitle").toString()));

                // The list is cleared before it is refilled, so a reload does not duplicate hidden
                // rows. These dividers use the material number as id, unlike the visible rows.
                mNonApprovable.clear();

                for (OrderHistoryDetail.Entry entry : otherApprover) {
                    mNonApprovable.add(new OrderDetailAdapter.ProductItem(entry, false, false, true));
                    mNonApprovable.add(new GenericAdapter.DividerItem(entry.getMaterialNumber()));
                }
            }

            if (data.getOrder() != null && data.getOrder().getOrderSummaryData() != null) {
                items.add(new OrderDetailAdapter.SummaryItem("summary", data.getOrder().getOrderSummaryData()));
            }
        }
    }

    /**
     * Rows for entries the current user cannot change. The list is filled by
     * addOrderEntriesForApproval and added to or removed from the adapter as one block by
     * onProductDividerClicked.
     */
    private final List<GenericAdapter.ListItem> mNonApprovable = new ArrayList<>();

    /**
     * Orders entries by position, highest first.
     */
    public static class OrderComparator implements Comparator<OrderHistoryDetail.Entry> {
        @Override
        public int compare(OrderHistoryDetail.Entry o1, OrderHistoryDetail.Entry o2) {
            // Negating the difference reverses the natural order. For positions 10 and 20, (10 -
            // 20) * -1 = 10, which is greater than zero, so 20 sorts before 10.
            return (o1.getPosition() - o2.getPosition()) * -1;
        }
    }

    /**
     * Builds the text of the detail container: the purchaser name, then a newline and the
     * formatted order date. An empty purchaser name gives an empty string.
     */
    private String getOrderDetails(OrderHistoryDetail order) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(order.getOrder().getPurchaserName())) {
            sb.append(order.getOrder().getPurchaserName());
        }

        if (!TextUtils.isEmpty(order.getOrder().getPurchaserName())) {
            sb.append("\n");
            sb.append(DateTimeExtensionsKt.getDateAsStringBySalesCompanyFormatPatternAndMillis(this, order.getOrder().getDate().getValue()));
        }

        return sb.toString();
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    /**
     * The progress indicator uses the key "order", and mDetailObserver hides it with the same key.
     */
    private void load(String headerCode, boolean clearHybrisCache) {
        showProgessIndicator("order");
        mRepository.loadOrder(false, headerCode, clearHybrisCache).observe(this, mDetailObserver);
    }


    /**
     * Runs for each result the repository publishes. The list is shown and the indicator hidden on
     * failure as well as on success. Only a successful result is tracked and passed to setData.
     */
    private final Observer<Repository.Result<OrderHistoryDetail>> mDetailObserver = new Observer<Repository.Result<OrderHistoryDetail>>() {
        @Override
        public void onChanged(Repository.Result<OrderHistoryDetail> detailResult) {
            mViews.listView.setVisibility(View.VISIBLE);
            hideProgressIndicator("order");
            if (detailResult != null && detailResult.getStatus().isSuccess()) {
                TrackingManager.trackOrderDetailViewItemList(detailResult.getData());
                setData(detailResult.getData());
            }
        }
    };

    /**
     * Handles adapter actions. Button ids come from the constants above, and unknown ids are
     * ignored.
     */
    private final OrderDetailAdapter.OnOrderHistoryClickListener mOrderListener = new OrderDetailAdapter.OnOrderHistoryClickListener() {
        @Override
        public void onButtonClicked(String id) {
            switch (id) {
                case BUTTON_ACCEPT:
                case BUTTON_DECLINE:
                    // Both buttons share one path. The boolean is true only for accept.
                    approveOrder(BUTTON_ACCEPT.equals(id));
                    break;
                case BUTTON_EDIT:
                    onOrderEditClicked();
                    break;
                case BUTTON_REPEAT_ID:
                    repeatOrder();
                    break;
                case BUTTON_TO_BOOKMARK:
                    orderToBookmark();
                    break;
            }
        }

        @Override
        public void onAddToCartClicked(final OrderHistoryDetail.Entry entry) {
            // Replaces the row with a copy whose third flag is true while the cart request runs.
            // addProductToCart sets it back to false when a result arrives.
            mAdapter.replace(new OrderDetailAdapter.ProductItem(entry, true, true));
            // The retry callback calls this method again, so a retry repeats the row update and
            // the request.
            CartModificationPopup.CartModificatioRetryCallback retry = cartModification -> onAddToCartClicked(entry);
            addProductToCart(entry, retry);
        }

        @Override
        public void onEntryClicked(OrderHistoryDetail.Entry entry) {
            TrackingManager.trackSelectItem(TrackingExtensionsKt.orderHistoryDetailEntryToTrackingProduct(entry), "VIEW_ITEM_LIST_ORDER", "VIEW_ITEM_LIST_ORDER");
            startActivityWithAnimation(ProductDetailsActivity.newInstance(OrderDetailActivity.this, entry, true));
        }

        @Override
        public void onProductDividerClicked(OrderDetailAdapter.ProductDividerItem item) {
            // The divider item stores its own expanded state. It is replaced first so the adapter
            // redraws it, then the hidden rows are inserted right after it or removed.
            mAdapter.replace(item);
            if (item.isExpanded()) {
                mAdapter.insertAfter(item, mNonApprovable);
            } else {
                mAdapter.remove(mNonApprovable);
            }
        }
    };

    /**
     * Converts the entries of the current order into a bookmark, showing the large progress view
     * between the helper's start and finish callbacks.
     */
    private void orderToBookmark() {
        CreateBookmarkFromOrderHelperKt.convertToBookmarkFromOrderHistory(this, this, getContainerView(), getUser(), mOrder.getEntries(), new OnCreateBookmarkActionListener() {
            @Override
            public void onStarted() {
                mViews.progressLargeDark.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinished() {
                mViews.progressLargeDark.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The list is hidden while reloading with the cache cleared. mDetailObserver shows it again.
     */
    private void refresh() {
        mViews.listView.setVisibility(View.INVISIBLE);
        load(getIntent().getStringExtra(EXTRA_ORDER_CODE), true);
    }

    @Override
    public void onOrderEditClicked() {
        // Opens the editor for the loaded order. A RESULT_OK reply is handled in onActivityResult.
        startActivityForResultWithAnimation(OrderEditActivity.newInstance(this, mOrder), REQUEST_CODE_ORDER_EDITED);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An edited or planned order reloads the data and reports RESULT_OK to this activity's
        // caller. All other results go to the base class.
        if ((requestCode == REQUEST_CODE_ORDER_EDITED || requestCode == REQUEST_CODE_ORDER_PLANNED_ORDER) && resultCode == Activity.RESULT_OK) {
            refresh();
            setResult(Activity.RESULT_OK);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Step one of an approval: lock the approval controls, then send the delivery-predict address
     * from the adapter (or null if the adapter has none). doApprove runs on success, and also when
     * the result or its status is null. Only an explicit failure unlocks the UI and shows the
     * error.
     */
    private void approveOrder(final boolean approve) {
        updateApprovalUIStatus(true, approve);
        PredictAddressInitializer deliveryPredict = mAdapter.getPredictAddressInitializer();

        mRepository.transmitDeliveryPredict(deliveryPredict != null ? deliveryPredict.deliverPredictAddress() : null, mOrder.getOrder().getOrderNumber()).observe(this, result -> {
            if (result != null) {
                if (result.getStatus() != null) {
                    if (result.getStatus().isSuccess()) {
                        doApprove(approve);
                    } else {
                        updateApprovalUIStatus(false, false);
                        showErrorDialog(result.getStatus().getError());
                    }
                } else {
                    doApprove(approve);
                }
            } else {
                doApprove(approve);
            }
        });
    }

    private void doApprove(boolean approve) {
        // Submits the approval using the order number from the order extension and the three
        // comment rows' current text.
        mRepository.approveOrder(OrderExtensionsKt.deliverOrderNumber(mOrder.getOrder()), mOrderNumber.getComment(), mOrderComment.getComment(), mApprover.getComment(), approve).observe(this, result -> {
            updateApprovalUIStatus(false, false);
            // On success the caller gets RESULT_OK and the screen closes. On failure, cancel or
            // close also finishes, while retry restarts from approveOrder, so the delivery predict
            // is sent again.
            if (result != null && result.getStatus().isSuccess()) {
                setResult(RESULT_OK);
                finish();
            } else if (result != null) {
                showErrorDialog(result.getStatus().getError(), action -> {
                    switch (action) {
                        case CANCEL:
                        case CLOSE:
                            finish();
                            break;
                        case RETRY:
                            approveOrder(approve);
                            break;
                    }
                });
            }
        });
    }

    /**
     * While loading, every approval control is disabled and only the pressed button shows its
     * spinner. For example, (true, false) puts decline into loading. Calling (false, false)
     * re-enables everything with no spinner.
     */
    private void updateApprovalUIStatus(boolean loading, boolean approve) {
        mButtonAccept.setLoading(loading && approve);
        mButtonAccept.setEnabled(!loading);
        mButtonDecline.setLoading(loading && !approve);
        mButtonDecline.setEnabled(!loading);
        mButtonEdit.setLoading(false);
        mButtonEdit.setEnabled(!loading);
        mApprover.setEnabled(!loading);
        mOrderNumber.setEnabled(!loading);
        mOrderComment.setEnabled(!loading);

        // Pushes the changed field instances back to the adapter, because changing their state
        // alone does not redraw the rows.
        mAdapter.replace(mButtonAccept, mButtonDecline, mButtonEdit, mApprover, mOrderComment, mOrderNumber);
    }

    private void repeatOrder() {
        repeatOrder(mOrder.getEntries());
    }

    /**
     * Converts each history entry into a cart entry that carries only the product code and the
     * ordered amount cast to long.
     */
    private void repeatOrder(List<OrderHistoryDetail.Entry> entries) {
        List<OrderEntry> list = new ArrayList<>(entries.size());

        for (OrderHistoryDetail.Entry entry : entries) {
            OrderEntry orderEntry = new OrderEntry();
            Product product = new Product();
            product.setCode(entry.getMaterialNumber());
            orderEntry.setProduct(product);
            orderEntry.setQuantity((long) entry.getAmountOrdered());

            list.add(orderEntry);
        }

        repeatOrderWithOrderEntries(list);
    }

    /**
     * Rebuilds a cart request from failed modifications, skipping any whose entry or product is
     * missing.
     */
    private void repeatOrderWithCartModifications(final List<CartModification> modifications) {
        List<OrderEntry> list = new ArrayList<>(modifications.size());

        for (CartModification modification : modifications) {
            if (modification.getEntry() != null && modification.getEntry().getProduct() != null) {
                list.add(modification.getEntry());
            }
        }
        repeatOrderWithOrderEntries(list);
    }

    /**
     * Adds all entries to the cart in one request. The repeat button is replaced with a copy whose
     * third flag is true, and set back to false after any result. Modifications with the status
     * code "success" are counted and tracked. The others are offered for retry.
     */
    private void repeatOrderWithOrderEntries(final List<OrderEntry> entries) {
        mAdapter.replace(new GenericAdapter.ButtonItem(BUTTON_REPEAT_ID, LocalizationManager.localizeWithArgs("order_history_repeat_order_title").toString(), true, true));
        mRepository.addToCart(entries, getUser()).observe(this, result -> {
            if (result != null && result.getStatus().isSuccess()) {
                List<CartModification> success = new ArrayList<>();
                List<CartModification> faled = new ArrayList<>();

                for (CartModification modification : result.getData().getCartModifications()) {
                    if ("success".equals(modification.getStatusCode())) {
                        success.add(modification);
                        TrackingExtensionsKt.trackAddToCart(modification);
                    } else {
                        faled.add(modification);
                    }
                }

                // For example, if 5 entries are sent and 3 succeed, the message shows 3 and the
                // error dialog covers the other 2.
                if (success.size() > 0) {
                    getBindeDisplayController().showGenericBinde(LocalizationManager.localizeWithArgs("order_history_repeat_order_toast_message", success.size()).toString(), true);
                }

                if (faled.size() > 0) {
                    showErrorDialog(LocalizationManager.localizeWithArgs("order_history_detail_partial_add_to_cart_error_message").toString(), (dialog, which) -> {
                        // If nothing succeeded, the retry resends the original list. Otherwise it
                        // resends only the failed modifications, so items already added are not
                        // added twice.
                        if (success.size() == 0) {
                            repeatOrderWithOrderEntries(entries);
                        } else {
                            repeatOrderWithCartModifications(faled);
                        }
                    }, null);
                }
            } else if (result != null && result.getStatus().getError() != null && result.getStatus().getError() instanceof Repository.ErrorListError) {
                showErrorDialog(((Repository.ErrorListError) result.getStatus().getError()).getList());
            }
            mAdapter.replace(new GenericAdapter.ButtonItem(BUTTON_REPEAT_ID, LocalizationManager.localizeWithArgs("order_history_repeat_order_title").toString(), false, true));
        });
    }

    /**
     * Adds a single entry for the user stored in shared preferences. The row is restored first,
     * whatever the outcome. Success shows the cart popup with the retry callback; any failure
     * shows a generic network error.
     */
    private void addProductToCart(final OrderHistoryDetail.Entry entry, final CartModificationPopup.CartModificatioRetryCallback callbackError) {
        OrderRepository repository = OrderRepository.getInstance(getApplicationContext());
        repository.addToCart(entry, SharedPreferencesUtils.UserUtils.getUser(), null).observe(this, result -> {
            mAdapter.replace(new OrderDetailAdapter.ProductItem(entry, true, false));
            if (result != null && result.getStatus().isSuccess()) {
                CartModification modification = result.getData();
                showPopup(modification, callbackError);
                TrackingExtensionsKt.trackAddToCart(modification);
            } else {
                showErrorDialog(LocalizationManager.localizeWithArgs("common_network_error").toString());
            }
        });
    }

    /**
     * Displays the cart modification popup anchored to the app bar, using the current user and the
     * net-price setting.
     */
    private void showPopup(CartModification modification, final CartModificationPopup.CartModificatioRetryCallback callbackError) {
        getBindeDisplayController().showCartBinde(this, getUser(), modification, callbackError, isUseNetPrice(), mViews.appBarLayout, true);
    }

    @Override
    protected int getContainerViewId() {
        return R.id.content;
    }

    /**
     * Launch intent built from a history item. The price flag is set from whether the user can
     * approve the order.
     */
    public static Intent newInstance(Context context, OrderHistory order, Type type) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra(EXTRA_ORDER_CODE, order.getCode());
        intent.putExtra(EXTRA_ORDER_SHOW_PRICES, OrderExtensionsKt.canBeApprovedByUser(order));
        intent.putExtra(EXTRA_TYPE, type.ordinal());
        return intent;
    }

    /**
     * Launch intent built from a bare code. It sets no price flag, so the adapter receives false.
     */
    public static Intent newInstance(Context context, String code, Type type) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra(EXTRA_ORDER_CODE, code);
        intent.putExtra(EXTRA_TYPE, type.ordinal());
        return intent;
    }

    /**
     * Looks up the layout views once. Every id must exist in activity_generic_list, or the
     * matching field is null.
     */
    static class ViewHolder {
        RecyclerView listView;
        Toolbar toolbar;
        SwipeRefreshLayout refreshLayout;
        AppBarLayout appBarLayout;
        View progressLargeDark;

        private ViewHolder(Activity activity) {
            listView = activity.findViewById(R.id.listView);
            toolbar = activity.findViewById(R.id.toolbar);
            refreshLayout = activity.findViewById(R.id.refreshLayout);
            appBarLayout = activity.findViewById(R.id.app_bar_layout);
            progressLargeDark = activity.findViewById(R.id.progressLargeDark);
        }
    }
}
