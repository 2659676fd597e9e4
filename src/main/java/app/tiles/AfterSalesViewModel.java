package app.tiles;

import android.content.Context;
import android.content.Intent;

import eu.galdarex.bgrouplibrary.activities.address.DepotDeliveryArticlesActivity;
import eu.galdarex.bgrouplibrary.activities.address.SameDayDeliveryArticlesActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click of a delivery row's check-stock control (DeliveryModeAdapter): opens the article list of the
 * row's delivery kind (depot rows the depot list, same-day rows the same-day list), which loads the
 * articles itself.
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
        Class<?> target = holder instanceof DepotViewHolder ? DepotDeliveryArticlesActivity.class : SameDayDeliveryArticlesActivity.class;
        Intent intent = new Intent(context, target);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return Unit.INSTANCE;
    }
}
