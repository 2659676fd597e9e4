/*
 * Depot variant of the same-day articles screen that changes only the title, the tracking page
 * string, the selection flag and the header texts.
 */
package eu.galdarex.bgrouplibrary.activities.address;


import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;

import java.util.ArrayList;

public class DepotDeliveryArticlesActivity extends SameDayDeliveryArticlesActivity {
    public static final String APPLICATION_ID = "com.example.shopapp";

    @Override
    public final String getToolbarTitle() {
        return LocalizationManager.localize("depot_delivery_screen_title").toString();
    }

    @Override
    public final int getPageLayoutId() {
        return R.string.tracking_screen_depot_delivery_articles;
    }

    @Override
    public final boolean isSelectionEnabled() {
        return true;
    }

    @Override
    public final void addArticleItems(ArrayList addressItems, boolean isNotAvailable, boolean isNotAllArticlesAvailable) {
        // Both flags are ignored: one header item with the depot not-all-articles texts is always
        // added.
        addressItems.add(createAddressItem(LocalizationManager.localize("depot_delivery_article_screen_header_not_all_articles_available").toString(), LocalizationManager.localize("depot_delivery_article_screen_subheader_not_all_articles_available").toString(), "-1"));
    }
}
