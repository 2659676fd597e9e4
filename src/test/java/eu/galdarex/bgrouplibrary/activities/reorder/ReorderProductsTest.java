/*
 * Checks that the side menu's re-order screen lists a product the user ordered before, and not one
 * they never ordered. The earlier order is placed straight in the backend store before the app
 * starts: one unit of product 300110, with no reference. The screen then finds that order when it
 * loads.
 */
package eu.galdarex.bgrouplibrary.activities.reorder;

import static eu.galdarex.bgrouplibrary.activities.AppDriver.await;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.show;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.texts;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import eu.galdarex.berner.activities.MainActivity;
import eu.galdarex.bgrouplibrary.activities.AccountSteps;
import eu.galdarex.bgrouplibrary.activities.AppDriver;
import eu.galdarex.bgrouplibrary.activities.AppTest;
import stubs.server.Store;

/** Re-order of the side menu: the products the user ordered before. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReorderProductsTest extends AppTest {

    @Test
    public void theSideMenuListsTheProductsOrderedBefore() {
        Store.User anna = backend.store.user("anna.schmidt@example.com");
        Store.Cart cart = backend.store.createCart(anna);
        // One unit is enough; the screen is checked only by the product's name.
        backend.store.addToCart(cart, backend.store.product("300110"), 1, false, null);
        backend.store.placeOrder(anna, cart, null, null);
        MainActivity main = AppDriver.startMain();
        AppDriver.login(main, "anna.schmidt@example.com", "secret1");
        // Side menu entry 15 is expected to open the re-order screen; the instanceof check below
        // fails if the index opens something else.
        Activity reorder = AccountSteps.openSideMenu(main, 15);
        assertTrue("opened " + reorder, reorder instanceof ReorderProductActivity);
        // The ordered product's name is awaited first, so the list has loaded before the negative
        // check below.
        await("the product ordered before", () -> texts(reorder.getWindow().getDecorView()).contains("Wood screws 5 x 60 mm, 200 pieces"));
        show("reorder", reorder, reorder.getWindow().getDecorView());
        // Checked only after the wait above; checking earlier would pass on an empty list.
        assertFalse("never ordered", texts(reorder.getWindow().getDecorView()).contains("Nylon anchors 8 mm, 100 pieces"));
    }
}
