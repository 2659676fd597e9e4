/*
 * Click listener for a product document link on a ProductHeaderFragment: mode 0 calls the data
 * sheet handler, any other mode the PDF handler, each given the stored argument string and the
 * clicked view.
 */
package app.ui2;

import android.view.View;

import eu.galdarex.bgrouplibrary.fragments.ProductHeaderFragment;

public final class ProductHeaderDocumentListener implements View.OnClickListener {
    
    public final int mode;
    public final ProductHeaderFragment fragment;
    public final String argument;

    public ProductHeaderDocumentListener(ProductHeaderFragment fragment, String argument, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.argument = argument;
    }

    @Override
    public final void onClick(View sender) {
        switch (mode) {
            case 0:
                ProductHeaderFragment.onDataSheetClicked(fragment, argument, sender);
                break;
            default:
                ProductHeaderFragment.onPdfClicked(fragment, argument, sender);
        }
    }
}
