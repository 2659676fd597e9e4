/*
 * Groups several LiveDataHolder validators behind one FormField: validation is skipped unless
 * hasErrors is set, otherwise each validator's error display is refreshed and the group fails at
 * the first failing validator. errorText serves as the root view, and there is no own view or
 * message.
 */
package app.ui.common;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import java.util.ArrayList;

import ui.ColorParser;

public final class FormFieldGroup implements FormField {

    public boolean hasErrors;
    public ArrayList<LiveDataHolder> validators;
    public NestedScrollView showErrors;
    public View errorText;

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
        return errorText;
    }

    @Override
    public View getView() {
        return null;
    }

    @Override
    public String getErrorMessage() {
        return null;
    }

    @Override
    public boolean validate() {
        // With hasErrors false the validators are not consulted at all, not even for display.
        if (!hasErrors) {
            return true;
        }

        LiveDataHolder invalidField;
        // Each validator is asked once here and again below, so validate should have no side
        // effects; null entries are skipped in both passes.
        for (LiveDataHolder validator : validators) {
            Boolean validate = null;
            if (validator != null) {
                validate = validator.validate();
            }
            if (validate == null ? true : validate.equals(Boolean.TRUE)) {
                if (validator != null) {
                    validator.showError();
                }
            } else {
                validator.hideError();
            }
        }

        invalidField = null;
        for (LiveDataHolder validator : validators) {
            boolean valid = true;
            if (validator != null && !validator.validate()) {
                valid = false;
            }
            if (!valid) {
                invalidField = validator;
                break;
            }
        }
        boolean valid = invalidField == null;

        return valid;
    }
}
