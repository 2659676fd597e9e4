package app.tiles;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Row click of the same-day and depot delivery rows (DeliveryModeAdapter.bindPhoneFields): selects
 * the row's delivery mode.
 */
public final class AddressViewHolder implements Function0<Unit> {
    public final DeliveryModeAdapter adapter;
    public final int position;
    public final SameDayViewHolder holder;

    public AddressViewHolder(DeliveryModeAdapter adapter, int position, SameDayViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public Unit invoke() {
        adapter.selectDeliveryMode(position);
        return Unit.INSTANCE;
    }
}
