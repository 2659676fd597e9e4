package app.tiles;

import app.pickup.PickupItemClickListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Row click of the default (kind 0) and express (kind 1) delivery rows in DeliveryModeAdapter: both
 * select the row's mode through its PickupItemClickListener.
 */
public final class ButtonImageBinder implements Function0<Unit> {
    public final PickupItemClickListener listener;
    public final CartEntryController holder;
    public final int kind;

    public ButtonImageBinder(PickupItemClickListener listener, CartEntryController holder, int kind) {
        this.listener = listener;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        listener.onClick(holder.itemLayout);
        return Unit.INSTANCE;
    }
}
