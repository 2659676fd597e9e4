package databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the header of the checkout payment step (its title and the payment-mode error button),
 * which PaymentFragment looks up itself.
 */
public final class HeaderPaymentModeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    public HeaderPaymentModeBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
