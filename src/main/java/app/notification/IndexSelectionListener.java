package app.notification;

/**
 * Told which position (e.g. a tab or page index) was selected.
 */
public interface IndexSelectionListener {
    void onIndexSelected(int position);
}
