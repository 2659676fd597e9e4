package eu.galdarex.berner.fragments;

import app.ui2.ConstructionItemsHolder;

import eu.galdarex.bgrouplibrary.fragments.ConstructionSelectionFragment;

/**
 * A custom fragment that extends ConstructionSelectionFragment and adjusts
 * the corners of some of the construction items.
 */
public final class BernerConstructionSelectionFragment extends ConstructionSelectionFragment {
    @Override
    public void init() {
        // Runs after the base init, so these corner flags are applied on top of the base setup.
        super.init();
        ConstructionItemsHolder h = getViewHolder();
        // The holder can be null, and the corners are then left unchanged.
        if (h != null) {
            h.getFirstItem().getBinding().rootView.setTopRight(true);
            h.getFourthItem().getBinding().rootView.setTopRight(true);
            h.getThirdItem().getBinding().rootView.setBottomLeft(true);
        }
    }
}
