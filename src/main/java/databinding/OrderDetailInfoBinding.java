package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the order detail info section (item_order_detail_info): divider, the rows list, the
 * label (order number), the status and the "return of order" line.
 */
public final class OrderDetailInfoBinding {
    public final FrameLayout container;
    public final View dividerView;
    public final RecyclerView recyclerView;
    public final TextView labelView;
    public final TextView valueView;
    public final TextView extraView;

    public OrderDetailInfoBinding(FrameLayout container, View dividerView, RecyclerView recyclerView, TextView labelView, TextView valueView, TextView extraView) {
        this.container = container;
        this.dividerView = dividerView;
        this.recyclerView = recyclerView;
        this.labelView = labelView;
        this.valueView = valueView;
        this.extraView = extraView;
    }
}
