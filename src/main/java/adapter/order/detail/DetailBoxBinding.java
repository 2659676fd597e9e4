package adapter.order.detail;

import android.widget.LinearLayout;

/**
 * The order detail header row: a LinearLayout holding the desired-date box (first) and the status
 * box (second).
 */
public final class DetailBoxBinding {
    public final LinearLayout container;
    public final StatusBoxBinding first;
    public final StatusBoxBinding second;

    public DetailBoxBinding(LinearLayout container, StatusBoxBinding first, StatusBoxBinding second) {
        this.container = container;
        this.first = first;
        this.second = second;
    }
}
