package activity;

/**
 * UI stages of an activity: prepared once, refreshed on later checks, restored after its state
 * was saved.
 */
public interface ActivityCallback {

    void onPrepareUi();

    void onRefreshUi();

    void onRestoreUi();
}
