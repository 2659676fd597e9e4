/*
 * Puts a product into a bookmark list from the product page. The test creates two lists for the
 * user in the backend store, logs in, and opens the product's detail page. It taps the header's
 * bookmark button, picks a list by name in the dialog that opens, and then checks that the backend
 * list holds the product exactly once.
 */
package eu.galdarex.bgrouplibrary.activities.bookmarks;

import static eu.galdarex.bgrouplibrary.activities.AppDriver.await;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.texts;

import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import eu.galdarex.berner.activities.MainActivity;
import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.activities.AppDriver;
import eu.galdarex.bgrouplibrary.activities.AppTest;
import eu.galdarex.bgrouplibrary.activities.ProductDetailTest;
import eu.galdarex.bgrouplibrary.activities.ProductDetailsActivity;
import eu.galdarex.bgrouplibrary.views.localization.SimpleProgressButton;
import stubs.server.Store;

/** A product goes into a bookmark list from its product page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BookmarkAddEntryTest extends AppTest {

    /** The header's bookmark button offers the user's lists; the chosen one gets the product once. */
    @Test
    public void theProductPagesBookmarkButtonPutsTheProductIntoTheChosenList() throws ReflectiveOperationException {
        Store.User anna = backend.store.user("anna.schmidt@example.com");
        // Two lists exist, so the dialog offers a real choice, and only the list picked by name
        // may receive the product.
        backend.store.createBookmarkList(anna, "Van");
        Store.BookmarkList site = backend.store.createBookmarkList(anna, "Site Hamburg");
        MainActivity main = AppDriver.startMain();
        AppDriver.login(main, "anna.schmidt@example.com", "secret1");
        // The test waits until the login has stored the user before the product page opens.
        await("user", () -> app.common2.CommonUtils.getStoredUser() != null);
        BookmarkListTest.freshBookmarkRepository();
        ProductDetailsActivity detail = ProductDetailTest.open(main, "100100");
        await("product header", () -> texts(detail.getWindow().getDecorView()).contains("Cordless drill driver 18 V"));
        ((SimpleProgressButton) detail.findViewById(R.id.product_details_add_to_bookmark)).button.performClick();
        await("the lists dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ListView lists = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The dialog's adapter items are scanned until one equals the wanted list's name, and its
        // index is the position to click.
        int position = 0;
        while (!"Site Hamburg".equals(lists.getAdapter().getItem(position))) {
            position++;
        }
        // performItemClick gets a row view made by the adapter itself, so the dialog's item
        // listener sees the same position as a real tap.
        lists.performItemClick(lists.getAdapter().getView(position, null, lists), position, position);
        // Adding is asynchronous, so the test polls the backend list for an entry of 100100 with
        // quantity 1.
        await("the product in the list at the backend", () -> site.entries.stream().anyMatch(e -> "100100".equals(e.productCode) && e.quantity == 1));
    }
}
