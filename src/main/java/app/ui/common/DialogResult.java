package app.ui.common;

/**
 * Basic feedback from customized dialogs
 */
public enum DialogResult {
    /**
     * CLOSE and RETRY come from button clicks, CANCEL from cancelling the dialog.
     */
    RETRY, CLOSE, CANCEL
}
