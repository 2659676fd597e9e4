package app.ui.common;

/**
 * Basic callback for holding the result of a dialog
 */
public interface ResultCallback {
    /**
     * called on user actions when a result is selected
     *
     * @param result Which result took place, always non-null
     */
    void onResult(DialogResult result);
}
