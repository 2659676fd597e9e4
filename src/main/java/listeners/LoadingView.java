package listeners;

/**
 * A screen that shows and hides its loading state when asked.
 */
public interface LoadingView {
    void showLoading();

    void hideLoading();
}
