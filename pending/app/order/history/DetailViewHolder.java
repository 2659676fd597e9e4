package app.order.history;

import android.view.View;

import c1.l0_2;

public final class DetailViewHolder extends l0_2 {
    /**
     * The constructor leaves this null, so it must be assigned before use.
     */
    public AfterSalesViewModel detailView;

    public DetailViewHolder(View view) {
        super(view);
    }
}
