/*
 * Click listener that forwards a tap to one of four AdvisorListener callbacks, chosen by an action
 * code fixed at construction.
 */
package app.product.related;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final AdvisorListener listener;

    public ActionClickListener( AdvisorListener advisorListener, int action) {
        this.action = action;
        this.listener = advisorListener;
    }

    @Override
    public final void onClick( View view) {
        switch (this.action) {
            case 0:
                this.listener.onYes();
                return;
            case 1:
                this.listener.onNo();
                return;
            case 2:
                this.listener.onMore();
                return;
            // Any code other than 0, 1 or 2 lands here, so code 3 and any out-of-range value both
            // call onSkip.
            default:
                this.listener.onSkip();
                return;
        }
    }
}
