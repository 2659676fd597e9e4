package listeners;

import eu.galdarex.bgrouplibrary.fragments.checkout.EditPickupAddressFragment;

/**
 * A product screen that shows the pickup address editor in place of its content.
 */
public interface ProductNavigator {
    void showFragment(EditPickupAddressFragment fragment, String tag);
}
