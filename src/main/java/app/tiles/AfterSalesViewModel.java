package app.tiles;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;

import eu.galdarex.bgrouplibrary.activities.interfaces.checkout.SameDayAddressObserver;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click of a delivery row's check-stock control (DeliveryModeAdapter): opens the address list of the
 * row's delivery kind (depot rows the depot list, same-day rows the same-day list) through the row
 * holder's intent, with the shipping step's same-day data and delivery address (SameDayAddressObserver);
 * the chosen address comes back to the shipping step under request 1978.
 */
public final class AfterSalesViewModel implements Function0<Unit> {
    public final DeliveryModeAdapter adapter;
    public final SameDayViewHolder holder;
    public final Context context;

    public AfterSalesViewModel(DeliveryModeAdapter adapter, SameDayViewHolder holder, Context context) {
        this.adapter = adapter;
        this.holder = holder;
        this.context = context;
    }

    @Override
    public Unit invoke() {
        SameDayAddressObserver observer = adapter.shippingFragment;
        Intent intent = (holder instanceof DepotViewHolder ? new DepotDeliveryAddressHolder(holder.itemView)
                : new SameDayDeliveryHolder(holder.itemView)).createIntent(context);
        intent.putExtra("SAME_DAY_DELIVERY_DATA", new Gson().toJson(observer.getSameDayData()));
        intent.putExtra("SAME_DAY_DELIVERY_DATA_INIT_ADDRESS", new Gson().toJson(observer.getDeliveryAddress()));
        observer.getFragmentContext().requireActivity().startActivityForResult(intent, 1978);
        return Unit.INSTANCE;
    }
}
