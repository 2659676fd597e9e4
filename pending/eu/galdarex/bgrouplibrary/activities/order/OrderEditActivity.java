/*
 * Lets the user edit the changeable entries of an already placed order, shown as one list. The
 * order detail arrives as an Intent extra. onCreate builds a controller for that order and
 * department, plus an adapter, then starts loading cost center management and fills the list at
 * once. Row edits go to the controller, and its results pass through one shared observer that
 * shows errors. When the controller reports a change, the order is reloaded from the repository
 * and the list is rebuilt. A request counter keeps the large progress view visible while any
 * request is running, and the controller listener is attached only between onStart and onStop.
 */
package eu.galdarex.bgrouplibrary.activities.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.calvitro.mobile.lib.commerce.data.company.SalesCompany;
import com.calvitro.mobile.lib.commerce.data.costcenter.CostCenter;
import com.calvitro.mobile.lib.commerce.data.costcenter.CostObject;
import com.calvitro.mobile.lib.commerce.data.costcenter.PurchaseReason;
import com.calvitro.mobile.lib.commerce.data.order.OrderEntry;
import com.calvitro.mobile.lib.commerce.data.order.OrderEntryList;
import com.calvitro.mobile.lib.commerce.data.order.OrderHistoryDetail;
import com.calvitro.mobile.lib.commerce.data.product.MaterialVariantOption;
import com.calvitro.mobile.lib.commerce.data.product.Product;
import com.calvitro.mobile.lib.http.listener.OnRequestListener;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.activities.ToolbarActivity;
import eu.galdarex.bgrouplibrary.adapter.cart.CartEntryViewHolder;
import eu.galdarex.bgrouplibrary.adapter.generic.GenericAdapter;
import eu.galdarex.bgrouplibrary.adapter.order.OrderDetailAdapter;
import eu.galdarex.bgrouplibrary.adapter.order.OrderEditAdapter;
import eu.galdarex.bgrouplibrary.extensions.bgroup.OrderExtensionsKt;
import eu.galdarex.bgrouplibrary.fragments.checkout.cart.CartCostCenterFragment;
import eu.galdarex.bgrouplibrary.repository.CompanyRepository;
import eu.galdarex.bgrouplibrary.repository.OrderRepository;
import eu.galdarex.bgrouplibrary.tools.AbstractCartEntryController;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;
import eu.galdarex.bgrouplibrary.tools.OrderEditCartEntryController;
import eu.galdarex.bgrouplibrary.tools.TrackingManager;
import eu.galdarex.bgrouplibrary.utils.UserUtils;
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OrderEditActivity extends ToolbarActivity {
    /**
     * Key under which newInstance stores the parcelable order detail and onCreate reads it back.
     */
    private static final String EXTRA_ORDER_HISTORY = "extra.order.history";
    /**
     * Action id of the save button; the adapter listener set in onCreate compares incoming actions
     * against it.
     */
    private static final String BUTTON_APPROVAL_SAVE_ID = "button.save";

    /**
     * Save button appended as the last list item by setData; its label is localized once, when the
     * activity instance is created.
     */
    private final GenericAdapter.ButtonItem BUTTON_SAVE = new GenericAdapter.ButtonItem(BUTTON_APPROVAL_SAVE_ID, LocalizationManager.localizeWithArgs("order_edit_save").toString(), false, true, SimpleProgressButton.ButtonColor.GREEN);

    /**
     * Runs after the controller has applied an entry change. It reloads the order so the list
     * shows server state. It also sets RESULT_OK, so the caller learns of the change even if the
     * user leaves with back instead of save.
     */
    private final AbstractCartEntryController.OnCartEntryControllerListener mControllerListener = () -> {
        reload();
        setResult(Activity.RESULT_OK);
    };

    /**
     * Forwards each row edit to the controller and observes the returned LiveData with
     * defaultActionObserver, scoped to this activity's lifecycle; the focus and successor
     * callbacks do nothing on this screen.
     */
    private final CartEntryViewHolder.CartEntryViewHolderListener mCartEntryListener = new CartEntryViewHolder.CartEntryViewHolderListener() {

        @Override
        public void onEntryAmountChanged(OrderEntry entry, long amount) {
            mController.onAmountChanged(entry, amount).observe(OrderEditActivity.this, defaultActionObserver);
        }


        @Override
        public void onEntryVariantChanged(OrderEntry entry, MaterialVariantOption option) {
            mController.onMaterialChanged(entry, option).observe(OrderEditActivity.this, defaultActionObserver);

        }

        @Override
        public void onEntryCommentChanged(OrderEntry entry, String comment) {
            mController.onCommentChanged(entry, comment).observe(OrderEditActivity.this, defaultActionObserver);
        }

        @Override
        public void onEntryRemoved(OrderEntry entry) {
            mController.onRemoved(entry).observe(OrderEditActivity.this, defaultActionObserver);
        }

        @Override
        public void requestFocus() {
        }

        @Override
        public void setLastFocused(int position) {
        }

        @Override
        public void onSuccessorClicked(Product product) {

        }

        @Override
        public void replaceSuccessor(Product product, OrderEntry orderEntry, CartEntryViewHolder.SuccessorReplaceListener successorReplaceListener) {

        }

        @Override
        public void onCostCenterEditClicked(OrderEntry orderEntry) {
            // Opens cost center editing for just this one entry.
            openCostCenterFragment(mController, orderEntry);
        }
    };

    /**
     * Shared by the controller, the adapter and reload to show progress for overlapping requests.
     * For example, two beforeRequest calls and one afterRequest leave the count at 1, so the view
     * stays visible; the second afterRequest brings it to 0 and hides the view.
     */
    private final OnRequestListener mOnRequestListener = new OnRequestListener() {
        // Number of requests begun but not yet finished; the Runnable reads it when it runs, not
        // when it was posted.
        int loading = 0;

        final Runnable showProgressBar = new Runnable() {
            @Override
            public void run() {
                mViews.progressLarge.setVisibility(loading > 0 ? View.VISIBLE : View.GONE);
            }
        };

        @Override
        public void beforeRequest() {
            loading++;
            // runOnUiThread moves the visibility change onto the UI thread, so request callbacks
            // may report from any thread.
            runOnUiThread(showProgressBar);
        }

        @Override
        public void afterRequest(boolean isRequestSuccessful) {
            loading--;
            runOnUiThread(showProgressBar);
        }

        @Override
        public void afterRequestBeforeResponse() {
        }
    };

    /**
     * Null callbacks are ignored. A removed gift shows a fixed localized message and takes
     * precedence over any error list on the same callback.
     */
    private final Observer<AbstractCartEntryController.Callback> defaultActionObserver = callback -> {
        if (callback != null) {
            if (callback.isGiftRemoved()) {
                showErrorDialog(LocalizationManager.localizeWithArgs("gift_campaign_error_approval_process").toString());
            } else if (callback.getErrors() != null) {
                showErrorDialog(callback.getErrors());
            }
        }
    };

    private OrderEditAdapter mAdapter;
    private ViewHolder mViews;
    private OrderEditCartEntryController mController;
    private OrderHistoryDetail mOrderHistoryDetail;
    /**
     * Cost center management value passed to CartCostCenterFragment under "KSM"; stays 0 unless
     * there is a user with cost center management enabled.
     */
    private int ksm;

    @Override
    public String getToolbarTitle() {
        return LocalizationManager.localizeWithArgs("order_edit_title").toString();
    }

    @Override
    protected int getContainerViewId() {
        return R.id.content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The layout is set before super.onCreate, so its views already exist while the base class
        // runs its own onCreate.
        setContentView(R.layout.activity_generic_list);
        super.onCreate(savedInstanceState);
        // The extra must be present, because a null detail makes getOrder() below throw a
        // NullPointerException.
        mOrderHistoryDetail = getIntent().getParcelableExtra(EXTRA_ORDER_HISTORY);
        mController =
                new OrderEditCartEntryController(OrderExtensionsKt.deliverOrderNumber(mOrderHistoryDetail.getOrder()), mOrderHistoryDetail.getOrder().getDepartmentId(), this, mOnRequestListener);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        mViews = new ViewHolder(this);
        boolean isCCMEnabled = UserUtils.hasCostCenterManagement(getUser());

        if (getUser() != null && isCCMEnabled) {
            ksm = UserUtils.getCostCenterManagement().getKsm();
        }

        mAdapter = new OrderEditAdapter(CompanyRepository.getInstance(getApplicationContext())
                .getSalesCompany(), this, true, getUser(),
                showStock(), mOnRequestListener, mController);
        mAdapter.setListener(mCartEntryListener);
        // Only the save button's action is handled: it confirms the result as OK and closes the
        // screen through the normal back path.
        mAdapter.setAdapaterListener(action -> {
            if (BUTTON_APPROVAL_SAVE_ID.equals(action)) {
                setResult(Activity.RESULT_OK);
                onBackPressed();
            }
        });

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mViews.listView.setAdapter(mAdapter);
        mViews.listView.setLayoutManager(layoutManager);
        // Pull-to-refresh is off; the list is refreshed only by reload, which the controller
        // listener triggers.
        mViews.refreshLayout.setEnabled(false);
        // loadCCM finishes asynchronously, while updateUI fills the list right away from the
        // Intent data.
        loadCCM();
        updateUI();
        // The result defaults to cancelled until an edit or the save button sets it to OK.
        setResult(Activity.RESULT_CANCELED);
    }

    /**
     * Shows a progress indicator tagged "CCM" and hides it on the first non-null result. On
     * success, the controller and the adapter receive the same data so both use the same rules; on
     * failure an error dialog appears instead.
     */
    private void loadCCM() {
        showProgessIndicator("CCM");
        OrderRepository.getInstance(getApplicationContext())
                .getCustomCostCenterManagement(mOrderHistoryDetail.getOrder().getDepartmentId())
                .observe(this, result -> {
                    if (result != null) {
                        hideProgressIndicator("CCM");
                        if (result.getStatus().isSuccess()) {
                            mController.setCostCenterManagement(result.getData());
                            mAdapter.setCostCenterCenterManagement(result.getData());
                        } else {
                            showErrorDialog(result.getStatus().getError());
                        }
                    }
                });
    }

    /**
     * Builds the list in a fixed order: header, filter, one row per changeable entry, vouchers, an
     * optional summary, then save. Entries that fail isEntryChangeable are left out entirely.
     * Vouchers and the summary are read from mOrderHistoryDetail, not from the parameter.
     */
    public void setData(OrderHistoryDetail orderHistoryDetail) {
        List<GenericAdapter.ListItem> items = new ArrayList<>();
        items.add(new GenericAdapter.HeaderItem("header", LocalizationManager.localizeWithArgs("cart_header").toString(), ""));
        items.add(new OrderEditAdapter.ArticleFilterFragmentItem("filter"));
        List<OrderEntry> orderEntries = new ArrayList<>();
        for (OrderHistoryDetail.Entry entry : orderHistoryDetail.getEntries()) {
            if (OrderExtensionsKt.isEntryChangeable(entry)) {
                OrderEntry e = toOrderEntry(entry);
                items.add(new OrderEditAdapter.CartEntryItem(e));
                orderEntries.add(e);
            }
        }

        // A null voucher list becomes an empty one; the last argument tells the voucher row
        // whether gifts force vouchers off.
        items.add(new OrderEditAdapter.VoucherItem("vouchers",
                mOrderHistoryDetail.getAppliedVouchers() != null ? mOrderHistoryDetail
                        .getAppliedVouchers() : new ArrayList<>(), disableVoucherBecauseOfGift(orderEntries)));


        if (mOrderHistoryDetail.getOrder().getOrderSummaryData() != null) {
            items.add(new OrderDetailAdapter.SummaryItem("summary", mOrderHistoryDetail.getOrder().getOrderSummaryData()));
        }
        items.add(BUTTON_SAVE);
        mAdapter.setData(items);
    }

    /**
     * Returns true only when the company forbids combining vouchers with gifts and at least one
     * entry is a gift. For example, entries [normal, gift] with the flag set give true; with the
     * flag unset the result is false, and an empty list always gives false.
     */
    private boolean disableVoucherBecauseOfGift(List<OrderEntry> orderEntries) {
        boolean disableVouchersBecauseOfGift = false;
        SalesCompany salesCompany = CompanyRepository.getInstance(this).getCompany();
        for (OrderEntry orderEntry : orderEntries) {
            if (orderEntry.isGift()) {
                disableVouchersBecauseOfGift = true;
                break;
            }
        }

        return salesCompany.isAvoidVoucherAndGiftCombination() && disableVouchersBecauseOfGift;
    }

    /**
     * Converts a history entry into the cart-style OrderEntry that the rows and controller work
     * with. The cost center is copied only when both the booking and its cost center exist. The
     * cost object and purchase reason are then each copied only if present.
     */
    private static OrderEntry toOrderEntry(OrderHistoryDetail.Entry entry) {
        OrderEntry cartEntry = new OrderEntry();

        if (entry.getCostCenterBooking() != null && entry.getCostCenterBooking()
                .getCostCenter() != null) {
            CostCenter costCenter = new CostCenter(entry.getCostCenterBooking()
                    .getCostCenter()
                    .getId(), entry.getCostCenterBooking()
                    .getCostCenter()
                    .getName());

            if (entry.getCostCenterBooking().getCostObject() != null) {
                CostObject costObject = new CostObject();
                costObject.setId(entry.getCostCenterBooking()
                        .getCostObject()
                        .getId());
                costObject.setName(entry.getCostCenterBooking()
                        .getCostObject()
                        .getName());
                costCenter.setCostObjectSelected(costObject);
            }

            if (entry.getCostCenterBooking().getPurchaseReason() != null) {
                PurchaseReason purchaseReason = new PurchaseReason();
                purchaseReason.setId(entry.getCostCenterBooking()
                        .getPurchaseReason()
                        .getId());
                purchaseReason.setName(entry.getCostCenterBooking()
                        .getPurchaseReason()
                        .getName());
                costCenter.setPurchaseReasonSelected(purchaseReason);
            }

            cartEntry.setCostCenter(costCenter);
        }
        cartEntry.setComment(entry.getComment());
        cartEntry.setEntryNumber(entry.getEntryNumber());
        cartEntry.setQuantity((long) entry.getAmountOrdered());
        cartEntry.setIsGift(entry.isGift());
        Product product = new Product();
        product.setImages(Collections.singletonList(entry.getThumbnail()));
        product.setCode(entry.getMaterialNumber());
        product.setArticleId(entry.getArticleNumber());
        product.setStock(entry.getStock());
        product.setName(entry.getArticleDescription());
        product.setPrice(entry.getBasePrice());
        // The pack unit arrives as a string; Long.parseLong throws NumberFormatException on null
        // or non-numeric text, which aborts building the list.
        product.setSalesUnit(Long.parseLong(entry.getVpe()));
        product.setPlainCode(entry.getArticleNumber());
        cartEntry.setTotalPrice(entry.getTotalPrice());
        cartEntry.setBasePrice(entry.getBasePrice());
        cartEntry.setProduct(product);
        return cartEntry;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The listener is attached only while started, so controller-triggered reloads do not run
        // while the activity is stopped; onStop detaches it again.
        mController.setListener(mControllerListener);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mController.setListener(null);
    }

    private void updateUI() {
        // Records a tracking event on every call, including after each reload, not only on first
        // display.
        TrackingManager.trackOrderDetailViewItemList(mOrderHistoryDetail);
        setData(mOrderHistoryDetail);
    }

    /**
     * This request is counted by hand in the shared progress counter. The counter goes down on
     * every emitted result, null included. A successful load replaces the stored detail and
     * rebuilds the list, and a failure shows the error.
     */
    private void reload() {
        mOnRequestListener.beforeRequest();
        OrderRepository.getInstance(getApplicationContext())
                .loadOrder(false, OrderExtensionsKt.deliverOrderNumber(mOrderHistoryDetail.getOrder()), false)
                .observe(this, result -> {
                    mOnRequestListener.afterRequest(true);
                    if (result != null && result.getStatus().isSuccess()) {
                        mOrderHistoryDetail = result.getData();
                        updateUI();
                    } else if (result != null) {
                        showErrorDialog(result.getStatus().getError());
                    }
                });
    }

    protected void openCostCenterFragment(AbstractCartEntryController controller,
                                          OrderEntry orderEntry) {
        openCostCenterFragment(controller, Collections.singletonList(orderEntry));
    }

    /**
     * Only one cost center fragment is allowed; a second call returns early while one with the tag
     * is attached. The entries are wrapped in an OrderEntryList and sent together with ksm. The
     * fragment is added over the content container without a back stack entry.
     */
    protected void openCostCenterFragment(AbstractCartEntryController controller,
                                          List<OrderEntry> orderEntries) {
        if (getSupportFragmentManager().findFragmentByTag("CartCostCenterFragment") != null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("ORDER_ENTRIES", new OrderEntryList().setOrderEntries(orderEntries));
        bundle.putSerializable("KSM", ksm);

        CartCostCenterFragment costCenterFragment = new CartCostCenterFragment();
        costCenterFragment.setController(controller);
        costCenterFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.content, costCenterFragment, "CartCostCenterFragment")
                .commit();
    }

    /**
     * Builds the Intent that starts this screen, carrying the order detail as a parcelable extra
     * that onCreate requires.
     */
    static public Intent newInstance(Context context, OrderHistoryDetail orderHistoryDetail) {
        Intent intent = new Intent(context, OrderEditActivity.class);
        intent.putExtra(EXTRA_ORDER_HISTORY, orderHistoryDetail);
        return intent;
    }


    /**
     * Looks up the layout views once after setContentView; the request counter toggles
     * progressLarge.
     */
    static class ViewHolder {
        RecyclerView listView;
        Toolbar toolbar;
        SwipeRefreshLayout refreshLayout;
        AppBarLayout appBarLayout;

        View progressLarge;

        private ViewHolder(Activity activity) {
            listView = activity.findViewById(R.id.listView);
            toolbar = activity.findViewById(R.id.toolbar);
            refreshLayout = activity.findViewById(R.id.refreshLayout);
            appBarLayout = activity.findViewById(R.id.app_bar_layout);
            progressLarge = activity.findViewById(R.id.progressLarge);
        }
    }
}
