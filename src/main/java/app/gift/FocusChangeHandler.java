package app.gift;

import android.view.View;

import app.ui.common.DensityUtils;
import eu.galdarex.bgrouplibrary.views.CartAmountButtonView;

import java.util.Timer;

/**
 * The mode decides the target's type: 0 is CartAmountButtonView (the only mode the app uses; the
 * other modes were Material text-field end-icon delegates merged in here). A mismatched target
 * fails the cast.
 */
public final class FocusChangeHandler implements View.OnFocusChangeListener {
    public final int mode;
    public final Object target;

    public FocusChangeHandler(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        final Object obj = target;
        switch (mode) {
            case 0:
                final CartAmountButtonView view = (CartAmountButtonView) obj;
                long amount = view.getAmount();
                // On focus loss, a changed amount is sent 500 ms later on a new Timer stored on
                // the view. Gaining focus records this view's id.
                if (!hasFocus) {
                    DensityUtils.hideKeyboard(v);
                    if (view.isAmountChanged(amount)) {
                        long finalAmount = amount;
                        view.timer = new Timer();
                        view.timer.schedule(new DelayedUpdateTask(view, finalAmount, 0), 500);
                    }
                } else {
                    view.listener.setLastFocused(v.getId());
                }
                break;
        }
    }
}
