package eu.galdarex.bgrouplibrary.fragments.checkout.cart;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.cart3.CostCenterBulkEditAdapter;
import app.cart3.CostCenterBulkEditClickListener;
import app.ui.action.ActionConsumer;

import com.calvitro.mobile.lib.commerce.data.costcenter.CostCenter;
import com.calvitro.mobile.lib.commerce.data.order.OrderEntry;
import com.calvitro.mobile.lib.commerce.data.order.OrderEntryList;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.activities.CheckoutActivity;
import eu.galdarex.bgrouplibrary.fragments.RecyclerViewFragment;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the cart's entries under their cost centers (arguments "ORDER_ENTRIES") so that several
 * can be selected and given a new cost center together.
 */
public class CartCostCenterBulkEditFragment extends RecyclerViewFragment<CostCenterBulkEditAdapter, Object> {

    @Override
    public CostCenterBulkEditAdapter createAdapter() {
        return new CostCenterBulkEditAdapter(this, this, new ActionConsumer(this, 17), new CostCenterBulkEditClickListener(this, 0));
    }

    /** The list with the selection count and the assign button (FragmentCartEditCostCenterBinding's layout). */
    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_cart_edit_cost_center;
    }

    @Override
    public void doInit(View view, Bundle savedInstanceState) {
        super.doInit(view, savedInstanceState);
        View assign = view.findViewById(R.id.fragment_cart_cost_center_assign);
        if (assign != null) {
            assign.setOnClickListener(new CostCenterBulkEditClickListener(this, 1));
        }
        setItems(groupByCostCenter());
    }

    /** The count and the assign button once the fragment's view exists (doInit runs before). */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateHeader();
    }

    /** Entries without a cost center first, then one header row per cost center, each followed by its entries, in the cart's order. */
    private List<Object> groupByCostCenter() {
        List<Object> rows = new ArrayList<>();
        Bundle arguments = getArguments();
        Object list = arguments != null ? arguments.getSerializable("ORDER_ENTRIES") : null;
        if (!(list instanceof OrderEntryList) || ((OrderEntryList) list).getOrderEntries() == null) {
            return rows;
        }
        List<CostCenter> centers = new ArrayList<>();
        List<OrderEntry> entries = ((OrderEntryList) list).getOrderEntries();
        for (OrderEntry entry : entries) {
            boolean known = false;
            for (CostCenter center : centers) {
                if (center.equalsSelected(entry.getCostCenter())) {
                    known = true;
                }
            }
            if (!known && entry.getCostCenter() != null) {
                centers.add(entry.getCostCenter());
            }
        }
        for (OrderEntry entry : entries) {
            if (entry.getCostCenter() == null) {
                rows.add(entry);
            }
        }
        for (CostCenter center : centers) {
            rows.add(center);
            for (OrderEntry entry : entries) {
                if (center.equalsSelected(entry.getCostCenter())) {
                    rows.add(entry);
                }
            }
        }
        return rows;
    }

    /** Shows how many entries are selected; the assign button works only with a selection. */
    public void updateHeader() {
        View view = getView();
        if (view == null) {
            return;
        }
        int selected = adapter.selectedEntries().size();
        TextView count = view.findViewById(R.id.fragment_cart_cost_center_number_selected);
        if (count != null) {
            count.setText(LocalizationManager.localizeWithArgs("cost_center_bulk_edit_number_selected", selected).toString());
        }
        View assign = view.findViewById(R.id.fragment_cart_cost_center_assign);
        if (assign != null) {
            assign.setEnabled(selected > 0);
        }
    }

    /** "Select all" / "deselect all" of a cost center header: every entry below it follows. */
    public static void handleViewClick(CartCostCenterBulkEditFragment fragment, View view) {
        RecyclerView.ViewHolder holder = fragment.recyclerView.findContainingViewHolder(view);
        int position = holder != null ? holder.getBindingAdapterPosition() : RecyclerView.NO_POSITION;
        if (position == RecyclerView.NO_POSITION || !(fragment.adapter.getItem(position) instanceof CostCenter)) {
            return;
        }
        CostCenter center = (CostCenter) fragment.adapter.getItem(position);
        boolean select = !center.isSelected();
        center.setSelected(select);
        for (int i = 0; i < fragment.adapter.getItemCount(); i++) {
            Object item = fragment.adapter.getItem(i);
            if (item instanceof OrderEntry && center.equalsSelected(((OrderEntry) item).getCostCenter())) {
                ((OrderEntry) item).setSelected(select);
            }
        }
        fragment.adapter.notifyDataSetChanged();
        fragment.updateHeader();
    }

    /** Assign: the cart opens its cost center panel for the selected entries. */
    public static void handleOtherViewClick(CartCostCenterBulkEditFragment fragment, View view) {
        List<OrderEntry> selected = fragment.adapter.selectedEntries();
        if (selected.isEmpty() || !(fragment.getActivity() instanceof CheckoutActivity)) {
            return;
        }
        CheckoutActivity activity = (CheckoutActivity) fragment.getActivity();
        activity.getSupportFragmentManager().popBackStack();
        if (activity.cartFragment != null) {
            activity.cartFragment.openCostCenterFragment(activity.cartFragment.getCartEntryController(), selected);
        }
    }

    /** The toolbar's navigation action leaves the bulk edit. */
    public static void handleActionCallback(CartCostCenterBulkEditFragment fragment) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    /** Menu "select all": every entry of every cost center is selected. */
    public static boolean handleMenuItemClick(CartCostCenterBulkEditFragment fragment, MenuItem menuItem) {
        for (int i = 0; i < fragment.adapter.getItemCount(); i++) {
            Object item = fragment.adapter.getItem(i);
            if (item instanceof CostCenter) {
                ((CostCenter) item).setSelected(true);
            } else if (item instanceof OrderEntry) {
                ((OrderEntry) item).setSelected(true);
            }
        }
        fragment.adapter.notifyDataSetChanged();
        fragment.updateHeader();
        return true;
    }
}
