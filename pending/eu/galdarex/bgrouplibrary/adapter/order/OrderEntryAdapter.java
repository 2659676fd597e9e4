/*
 * Lists order entries in the checkout summary layout, binding each row through bindFromCartSummary
 * with display flags derived from the user. The cost center flag, ksm and comment visibility are
 * computed in the constructor and recomputed by updateUser, which then rebinds all rows.
 * usePointOfServiceAvailability does not notify, so its value takes effect on the next bind.
 */
package eu.galdarex.bgrouplibrary.adapter.order;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.calvitro.mobile.lib.commerce.data.company.SalesCompany;
import com.calvitro.mobile.lib.commerce.data.order.OrderEntry;
import com.calvitro.mobile.lib.commerce.data.user.User;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.adapter.DefaultAdapter;
import eu.galdarex.bgrouplibrary.adapter.ImageDefaultAdapter;
import eu.galdarex.bgrouplibrary.adapter.order.viewholder.OrderEntryViewHolder;
import eu.galdarex.bgrouplibrary.utils.UserUtils;

public class OrderEntryAdapter extends ImageDefaultAdapter<OrderEntry, OrderEntryViewHolder> {

    private boolean showAvailability;
    private boolean usePointOfServiceAvailability;
    private boolean showCostCenter;
    private boolean showComment;
    private SalesCompany company;
    private User user;
    /**
     * Stays 0 whenever the user has no cost center management.
     */
    private int ksm;

    public OrderEntryAdapter(SalesCompany company, Fragment fragment, DefaultAdapter.OnAdapterItemClickListenerInterface<OrderEntry> itemClick, User user, boolean showAvailability) {
        super(fragment, itemClick);
        this.showAvailability = showAvailability;
        this.showComment = !UserUtils.isAnonymous(user) && user.getUnit().isShowOrderPositionComment();
        this.company = company;
        this.user = user;

        initKsm(user);
    }

    /**
     * When UserUtils reports cost center management, ksm comes from
     * UserUtils.getCostCenterManagement() rather than from the user argument; otherwise
     * showCostCenter is false and ksm is 0.
     */
    private void initKsm(User user) {
        showCostCenter = UserUtils.hasCostCenterManagement(user);
        ksm = showCostCenter ? UserUtils.getCostCenterManagement().getKsm() : 0;
    }

    @Override
    public OrderEntryViewHolder createMyViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_checkout_summary_order_entry, parent, false);
        return new OrderEntryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(OrderEntryViewHolder holder, int position) {
        holder.bindFromCartSummary(company, user, glide, getItem(position), showCostCenter, showComment, ksm, showAvailability, usePointOfServiceAvailability);
    }

    /**
     * Recomputes ksm and showComment with the same rules as the constructor, then rebinds every
     * row so visible entries reflect the new user.
     */
    public void updateUser(User user) {
        this.user = user;
        initKsm(user);
        showComment = !UserUtils.isAnonymous(user) && user.getUnit().isShowOrderPositionComment();
        notifyDataSetChanged();
    }

    /**
     * Only stores the flag; rows already shown change when they are next bound.
     */
    public void usePointOfServiceAvailability(boolean usePointOfServiceAvailability) {
        this.usePointOfServiceAvailability = usePointOfServiceAvailability;
    }
}
