package adapter.order.detail;

import androidx.recyclerview.widget.RecyclerView;

import eu.galdarex.bgrouplibrary.views.CutCornerView;
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable;

/**
 * The articles section of the order detail (item_order_detail_entries): its header (first) and
 * the list of entries (second) inside a cut-corner container.
 */
public final class EntriesBinding {
    public final CutCornerView container;
    public final TextViewLocalizable first;
    public final RecyclerView second;

    public EntriesBinding(CutCornerView container, TextViewLocalizable first, RecyclerView second) {
        this.container = container;
        this.first = first;
        this.second = second;
    }
}
