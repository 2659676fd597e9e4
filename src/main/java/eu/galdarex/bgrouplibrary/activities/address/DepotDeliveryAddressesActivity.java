/*
 * Depot variant of the delivery address picker that reuses SameDayDeliveryAddressesActivity for
 * loading, selection and result handling. It overrides only the title, the tracking page string
 * and the header item, and it turns selection on unconditionally.
 */
package eu.galdarex.bgrouplibrary.activities.address;


import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;

import java.util.ArrayList;

public class DepotDeliveryAddressesActivity extends SameDayDeliveryAddressesActivity {
    public static final String APPLICATION_ID = "com.example.shopapp";

    @Override
    public final String getToolbarTitle() {
        return LocalizationManager.localize("depot_delivery_screen_title").toString();
    }

    @Override
    public final int getPageLayoutId() {
        return R.string.tracking_screen_depot_delivery_addresses;
    }

    @Override
    public final boolean isSelectionEnabled() {
        return true;
    }

    @Override
    public final void addAddressItems(ArrayList addresses, boolean isNotAvailable, boolean isNotAllArticlesAvailable) {
        // Exactly one header item is added. isNotAvailable takes precedence over
        // isNotAllArticlesAvailable, and when neither flag is set the
        // current-address-not-available texts are used.
        if (isNotAvailable) {
            addresses.add(createAddressItem(LocalizationManager.localize("depot_delivery_selected_address_not_available_header").toString(), LocalizationManager.localize("depot_delivery_screen_subheader_no_addresses_available").toString(), "-1"));
        } else if (isNotAllArticlesAvailable) {
            addresses.add(createAddressItem(LocalizationManager.localize("depot_delivery_screen_header_not_all_articles_available").toString(), LocalizationManager.localize("depot_delivery_screen_subheader_not_all_articles_available").toString(), "-1"));
        } else {
            addresses.add(createAddressItem(LocalizationManager.localize("depot_delivery_screen_header_current_address_not_available").toString(), LocalizationManager.localize("depot_delivery_screen_sub_header_current_address_not_available").toString(), "-1"));
        }
    }
}
