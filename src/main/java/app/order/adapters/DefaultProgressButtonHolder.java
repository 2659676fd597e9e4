/*
 * Action-button holder whose findActionButton finds the order-detail progress wrapper in the given
 * view and returns the button inside it.
 */
package app.order.adapters;

import adapter.order.detail.ActionButtonsHolder;

import android.view.View;

import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.views.CutCornerViewProgressButton;
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton;

public final class DefaultProgressButtonHolder extends ActionButtonsHolder {
    @Override
    public final SimpleProgressButton findActionButton(View view) {
        return ((CutCornerViewProgressButton) view.findViewById(R.id.order_detail_progress_button)).getButton();
    }

    public DefaultProgressButtonHolder(View view) {
        super(view);
    }
}
