package lifecycle;

/**
 * Follows a request on behalf of the screen that started it: onShow when its progress is to be
 * shown, onHide when it is done (instant: without animation), onDetach when the screen goes away.
 */
public interface FragmentLifecycleListener {

    void onShow();

    void onHide(boolean instant);

    void onDetach();
}
