/*
 * Validates a chosen payment type for a form: it passes only when the type exists and has a
 * non-empty code and display name, and a failure shows a localized mandatory-option hint.
 */
package app.ui.common;

import android.view.View;

import com.calvitro.mobile.lib.commerce.data.payment.PaymentType;

import eu.galdarex.bgrouplibrary.tools.LocalizationManager;
import ui.ColorParser;

public final class PaymentTypeValidator implements LiveDataHolder {

    public final PaymentType paymentType;
    /**
     * view and rootView are set by callers after construction and are null until then.
     */
    public View view;
    public View rootView;

    public PaymentTypeValidator(PaymentType paymentType) {
        this.paymentType = paymentType;
    }

    @Override
    public void showError() {
        ColorParser.clearFieldError(this);
    }

    @Override
    public void hideError() {
        ColorParser.markFieldError(this);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public String getErrorMessage() {
        return LocalizationManager.localize("checkout_payment_option_mendatory_hint").toString();
    }

    @Override
    public boolean validate() {
        // For example, a type with code "" or a null display name fails.
        return !((this.paymentType == null) || (this.paymentType.getCode() == null) ||
                (this.paymentType.getCode().length() == 0) ||
                (this.paymentType.getDisplayName() == null) ||
                (this.paymentType.getDisplayName().length() == 0));
    }
}
