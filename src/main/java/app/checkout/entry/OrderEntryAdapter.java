/*
 * RecyclerView adapter that shows order entries as cart rows. setItems recomputes whether position
 * comments show and fetches the cost-center management before handing the items to the base
 * adapter. onCreateViewHolder passes the comment, focus and amount flags to each new
 * CartEntryViewHolder. onBindViewHolder feeds every row the adapter's public mutable fields
 * (company, user, cart, department, callbacks, activity, gift listener), so callers set those
 * before the list binds.
 */
package app.checkout.entry;

import eu.galdarex.bgrouplibrary.R;
import app.cart3.CartFragmentObserver;
import app.common2.CommonUtils;
import app.tiles.AdapterConfig;
import app.tiles.BaseDeliveryModeAdapter;
import app.tiles.ItemViewHolder;
import eu.galdarex.bgrouplibrary.utils.UserUtils;
import app.ui.util.BaseDecoder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;

import eu.galdarex.bgrouplibrary.activities.CheckoutActivity;
import com.calvitro.mobile.lib.commerce.data.company.SalesCompany;
import com.calvitro.mobile.lib.commerce.data.costcenter.CostCenterManagement;
import com.calvitro.mobile.lib.commerce.data.order.AbstractOrder;
import com.calvitro.mobile.lib.commerce.data.order.Cart;
import com.calvitro.mobile.lib.commerce.data.order.OrderEntry;
import com.calvitro.mobile.lib.commerce.data.user.Department;
import com.calvitro.mobile.lib.commerce.data.user.User;

import java.util.List;

public final class OrderEntryAdapter extends BaseDeliveryModeAdapter {
    /**
     * Public and mutable; it is read again on every bind, so a new value shows from the next bind
     * on.
     */
    public SalesCompany salesCompany;
    public User user;
    public final RequestManager requestManager;
    public final EntryListener listener;
    public final boolean showPrices;
    public LifecycleOwner lifecycleOwner;
    public Department department;
    public CartFragmentObserver checkoutCallbacks;
    public CheckoutActivity checkoutActivity;
    public GiftSelectionListener entryListener;
    /**
     * May be null; the row is then bound with no delivery point of service.
     */
    public Cart cart;
    /**
     * Recomputed by setItems, so a value assigned directly is overwritten on the next setItems
     * call.
     */
    public boolean showPositionComment;
    /**
     * When true, setItems turns position comments off whatever the user's unit allows.
     */
    public boolean commentDisabled;
    /**
     * Read only in onCreateViewHolder, so it has no effect on holders that already exist.
     */
    public boolean focusEnabled;
    public boolean amountEditable;
    /**
     * Null until setItems first runs; after that it holds what UserUtils returned at the last
     * setItems call.
     */
    public CostCenterManagement costCenterManagement;

    public OrderEntryAdapter(Context context, SalesCompany company, User user,
                             RequestManager rm, AdapterConfig config, EntryListener listener,
                             boolean showPrices) {
        super(context, config);
        this.salesCompany = company;
        this.user = user;
        this.requestManager = rm;
        this.listener = listener;
        this.showPrices = showPrices;
        // All four flags start off; setItems or the owner turns them on.
        this.showPositionComment = false;
        this.commentDisabled = false;
        this.focusEnabled = false;
        this.amountEditable = false;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast assumes this holder came from onCreateViewHolder; any other holder type throws
        // ClassCastException.
        CartEntryViewHolder cvh = (CartEntryViewHolder) holder;
        SalesCompany company = this.salesCompany;
        User u = this.user;
        // The cast assumes setItems was given only OrderEntry objects.
        OrderEntry entry = (OrderEntry) this.getItem(position);
        CostCenterManagement cc = this.costCenterManagement;
        AbstractOrder order = this.cart;
        LifecycleOwner owner = this.lifecycleOwner;
        Department dept = this.department;
        CartFragmentObserver callbacks = this.checkoutCallbacks;
        CheckoutActivity activity = this.checkoutActivity;
        GiftSelectionListener giftListener = this.entryListener;
        // A new MutableLiveData is built on every bind from the value that setItems last fetched.
        cvh.costCenterManagementHolder = new MutableLiveData(cc);
        boolean prices = this.showPrices;
        RequestManager rm = this.requestManager;
        // Both binds get the same RequestManager, company, entry, user and price flag.
        cvh.bindEntry(rm, company, entry, u, prices);
        // The point of service is taken from the cart, or is null when no cart is set.
        cvh.bindClickCollect(company, u, position, rm, entry, prices, order != null ? order.getDeliveryPointOfService() : null, owner, dept, callbacks, true, activity, giftListener, false);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_cart_item_with_replace, parent, false);
        View container = BaseDecoder.findDescendantView(view, R.id.order_entry_container);

        // The cast runs before the null check, so a container that is not a LinearLayout throws
        // ClassCastException instead; a missing one fails with the resource name in the message.
        if ((LinearLayout) container == null) {
            String resourceName = view.getResources().getResourceName(R.id.order_entry_container);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        // The layout's root must be a FrameLayout, since CartEntryViewHolder takes one.
        FrameLayout layout = (FrameLayout) view;
        // These flags are read now, so each holder keeps the values from the moment it was
        // created, even if setItems later changes showPositionComment.
        boolean showPositionComment = this.showPositionComment;
        boolean focusEnabled = this.focusEnabled;
        boolean amountEditable = this.amountEditable;

        EntryListener listener = this.listener;
        return new CartEntryViewHolder(layout, listener, showPositionComment, focusEnabled, amountEditable);
    }

    /** The cart entries the rows show (this adapter holds only order entries). */
    @SuppressWarnings("unchecked")
    public List<OrderEntry> getEntries() {
        // The double cast goes through a raw List and is unchecked, so a non-OrderEntry item fails
        // only when it is read as one.
        return (List<OrderEntry>) (List) getItems();
    }

    @Override
    public void setItems(List items) {
        User user = CommonUtils.getStoredUser();
        // A missing or anonymous user never gets position comments.
        boolean userAnonOrMissing = (user == null) || user.isAnonymous();
        if (this.commentDisabled) {
            this.showPositionComment = false;
        } else {
            // The short-circuit keeps getUnit from being called for a null or anonymous user. For
            // example, a logged-in user whose unit enables the setting gets true, unless
            // commentDisabled is set.
            this.showPositionComment = (userAnonOrMissing != true) &&
                    (user.getUnit().isShowOrderPositionComment());
        }

        // Assigned before super.setItems, so any bind the base adapter triggers reads the new
        // value.
        this.costCenterManagement = UserUtils.getCostCenterManagement();
        super.setItems(items);
    }
}
