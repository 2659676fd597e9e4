/*
 * Routes a click to one of three static handlers on the product document fragment chosen by
 * action: 0 primary, 1 secondary, and any other value the default button. Each handler receives
 * the fragment and the clicked view.
 */
package app.ui2;

import android.view.View;

import eu.galdarex.bgrouplibrary.fragments.BernerProductDocumentFragment;

public final class ProductDocumentClickListener implements View.OnClickListener {

    public final BernerProductDocumentFragment fragment;
    public final int action;


    public ProductDocumentClickListener(BernerProductDocumentFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }


    @Override
    public final void onClick(View v) {

        switch (action) {
            case 0:
                BernerProductDocumentFragment.onPrimaryButtonClicked(fragment, v);
                break;
            case 1:
                BernerProductDocumentFragment.onSecondaryButtonClicked(fragment, v);
                break;
            // Negative values and values above 1 reach the default handler.
            default:
                BernerProductDocumentFragment.onDefaultButtonClicked(fragment, v);
                break;
        }
    }
}
