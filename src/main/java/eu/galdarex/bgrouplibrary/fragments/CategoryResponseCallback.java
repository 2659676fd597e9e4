/*
 * Handles the result of a category lookup for the product information screen. On success it shows
 * the fragment's category container, fills the message with the category name and sets up the
 * category button. On any error it hides that container. The fragment and the category code are
 * set at construction and read in each callback.
 */
package eu.galdarex.bgrouplibrary.fragments;

import androidx.fragment.app.Fragment;

import app.switches.DispatchClickListener;

import app.ui.common.NetworkErrorReporter;

import com.calvitro.mobile.lib.http.response.Response;

import app.util2.AppUtils;

import eu.galdarex.bgrouplibrary.data.catalog.CategoryHierarchy;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;
import eu.galdarex.bgrouplibrary.views.localization.TextViewLocalizable;

public final class CategoryResponseCallback extends NetworkErrorReporter {
    public final ProductInformationFragment fragment;
    public final String categoryCode;

    public CategoryResponseCallback(ProductInformationFragment fragment, String categoryCode) {
        super();
        this.fragment = fragment;
        this.categoryCode = categoryCode;
    }

    /**
     * An unhandled, non-silent error shows a dialog. In every case the category container is then
     * hidden, so a failed lookup leaves no empty section on screen.
     */
    @Override
    public final void onErrorHandled(Response response, boolean handled, boolean silent) {
        ProductInformationFragment fragment = this.fragment;
        if (!handled && !silent) {
            fragment.showErrorDialog(response);
        }
        AppUtils.setGone(fragment.categoryContainer);
    }

    @Override
    public final void onErrorResponse(Response response) {
        AppUtils.setGone(fragment.categoryContainer);
    }

    @Override
    public final void onSuccessResponse(Response response) {
        // One-element argument array: the category name fills the single argument of the localized
        // message.
        Object[] os = new Object[1];
        CategoryHierarchy hierarchy = (CategoryHierarchy) response.getData();
        ProductInformationFragment fragment = this.fragment;
        AppUtils.setVisible(fragment.categoryContainer);
        TextViewLocalizable tvCategoryMessage = fragment.tvCategoryMessage;
        os[0] = hierarchy.getName();
        tvCategoryMessage.setText(
                LocalizationManager.localizeWithArgs("outphased_article_category_message", os));
        // The listener receives this callback, the loaded hierarchy and the requested code, and
        // the 5 is passed to DispatchClickListener as it stands.
        fragment.categoryButton.setOnClickListener(
                new DispatchClickListener(
                        this,
                        hierarchy,
                        categoryCode,
                        5));
    }

    @Override
    public final Fragment getFragment() {
        return fragment;
    }
}
