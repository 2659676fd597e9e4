package app.ui.common;

import android.view.View;

/**
 * One checkout field check. showError() is called when the check passes (it clears the field's
 * error), hideError() when it fails (it marks the field).
 */
public interface LiveDataHolder {

    void showError();

    void hideError();

    View getRoot();

    View getView();

    String getErrorMessage();

    boolean validate();
}
