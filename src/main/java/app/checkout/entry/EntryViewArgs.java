package app.checkout.entry;

import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.RequestManager;

import com.calvitro.mobile.lib.commerce.data.company.SalesCompany;
import com.calvitro.mobile.lib.commerce.data.order.OrderEntry;
import com.calvitro.mobile.lib.commerce.data.user.User;

/**
 * Bundles everything needed to bind one entry row. The fields are final, but the referenced
 * objects are shared, not copied.
 */
public final class EntryViewArgs {
    public final CartEntryViewHolder holder;
    public final SalesCompany salesCompany;
    public final User user;
    public final OrderEntry orderEntry;
    public final boolean editable;
    public final int position;
    public final RequestManager requestManager;
    public final LifecycleOwner lifecycleOwner;
    public final GiftSelectionListener listener;

    public EntryViewArgs(CartEntryViewHolder holder, SalesCompany company, User user, OrderEntry entry, boolean editable, int position, RequestManager rm, LifecycleOwner owner, GiftSelectionListener listener) {
        super();
        this.holder = holder;
        this.salesCompany = company;
        this.user = user;
        this.orderEntry = entry;
        this.editable = editable;
        this.position = position;
        this.requestManager = rm;
        this.lifecycleOwner = owner;
        this.listener = listener;
    }

    /**
     * Shows the row's stock and pick-up section again (bindClickCollect keeps it invisible while
     * the stock of the entry loads) and binds the entry's state as the stock answer's row callback
     * does (ProductLambda): its quantity, stock message, comment and the row's actions.
     */
    public void showCartProductStockInformation() {
        java.util.ArrayList<android.view.View> views = new java.util.ArrayList<>(java.util.Arrays.asList(
                holder.getPickupDivider(), holder.getPickupSection(), holder.getStockDivider(), holder.getBottomDivider(), holder.getPriceLabel()));
        app.util2.AppUtils.Companion.setVisibleOrInvisibleForAll(views, true);
        holder.bindItemState(orderEntry, editable, user, position, requestManager, lifecycleOwner, salesCompany, listener, true);
    }
}
