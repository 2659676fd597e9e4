package app.cart3;

import android.view.View;
import android.widget.TextView;

import eu.galdarex.bgrouplibrary.views.TextViewFont;
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable;

/**
 * Header row for one cost center.
 */
public final class CostCenterHeaderViewHolder extends CostCenterBaseViewHolder {
    public TextViewFont codeView;
    public TextView subtitleView;
    public TextViewLocalizable selectAllView;

    /**
     * Fields stay null until CostCenterBulkEditAdapter.n assigns them after construction.
     */
    public CostCenterHeaderViewHolder(View view) {
        super(view);
    }
}
