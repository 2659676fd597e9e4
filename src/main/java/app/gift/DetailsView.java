/*
 * Three no-argument hooks for loading, content and error states.
 */
package app.gift;

public interface DetailsView {
    void showLoading();

    void showContent();

    void showError();
}
