package app.tiles;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Check-stock click when DeliveryModeAdapter has no context to start from: does nothing.
 */
public final class NoOpStockCheck implements Function0<Unit> {
    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
