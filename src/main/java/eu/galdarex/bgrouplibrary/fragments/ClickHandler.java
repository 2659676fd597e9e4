package eu.galdarex.bgrouplibrary.fragments;

import android.view.View;

/**
 * Apply buttons of the settings fragments. Kind 27: CatalogManagementFragment stores the chosen
 * catalog; kind 29: CountryLanguageFragment applies the chosen country and language.
 */
public final class ClickHandler implements View.OnClickListener {

    public final Object fragment;
    public final int kind;

    public ClickHandler(Object fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 27) {
            CatalogManagementFragment.onStoreClicked((CatalogManagementFragment) fragment, view);
        } else {
            CountryLanguageFragment.dispatchApplyClick((CountryLanguageFragment) fragment, view);
        }
    }
}
