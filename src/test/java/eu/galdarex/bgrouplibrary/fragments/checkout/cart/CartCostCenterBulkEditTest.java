/*
 * Checks the cart screen's bulk cost-centre edit for a user who books on cost centres. Two entries
 * go into that user's emptied backend cart, each already booked on the same cost centre, and the
 * cart opens from the main screen's cart icon. The test builds the cart menu, opens the bulk edit
 * from it, selects every entry through the header row and taps assign. Assign must open the cost
 * centre panel, where CartCostCenterTest.bookKst200 books both entries at once.
 */
package eu.galdarex.bgrouplibrary.fragments.checkout.cart;

import static eu.galdarex.bgrouplibrary.activities.AppDriver.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import eu.galdarex.berner.activities.MainActivity;
import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.activities.AppDriver;
import eu.galdarex.bgrouplibrary.activities.AppTest;
import eu.galdarex.bgrouplibrary.activities.CheckoutActivity;
import stubs.server.Store;

/**
 * Cost centres in bulk for a user who books on cost centres (a class of its own: a second login of
 * lea in one JVM does not get her cost centre management again).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CartCostCenterBulkEditTest extends AppTest {

    /**
     * The cart menu's bulk edit (CartCostCenterBulkEditFragment) lists the entries under their cost
     * centre; "select all" of the header and assign open the cost centre panel for both entries,
     * which books them together.
     */
    @Test
    public void bulkEditBooksTheSelectedEntriesTogether() {
        MainActivity main = AppDriver.startMain();
        // This helper clears the backend cart, so it must run before the entries are added below,
        // or they would be wiped.
        Store.Cart cart = CartCostCenterTest.loginWithAnEmptyCart(main);
        for (String code : new String[] {"100100", "100110"}) {
            // The entry returned by addToCart gets its cost centre set directly as JSON. Both
            // entries share cost centre KST-100, so the bulk list groups them under one header.
            backend.store.addToCart(cart, backend.store.product(code), 1, false, null).entry.costCenter = com.google.gson.JsonParser.parseString(
                    "{\"code\": \"KST-100\", \"name\": \"Werkstatt\", \"costObjectSelected\": {\"id\": \"KTR-4711\", \"name\": \"Auftrag 4711\"}}").getAsJsonObject();
        }

        assertTrue("cart icon clicked", shadowOf(main).clickMenuItem(R.id.cart));
        CheckoutActivity checkout = (CheckoutActivity) next(main);
        CartFragment fragment = checkout.cartFragment;
        // Entries load asynchronously after the activity starts, so the test polls until both are
        // shown.
        AppDriver.await("the cart's entries shown", () -> fragment.getAdapter().getEntries().size() == 2);
        // The cart's menu as the screen prepares it.
        android.view.Menu menu = new androidx.appcompat.view.menu.MenuBuilder(checkout);
        assertTrue(checkout.updateCartMenu(menu, fragment));
        assertTrue("the bulk edit in the cart's menu", menu.findItem(R.id.menu_bulk_cost_center).isVisible());
        assertEquals("Kostenstellen bearbeiten", menu.findItem(R.id.menu_bulk_cost_center).getTitle().toString());
        shadowOf(checkout).clickMenuItem(R.id.menu_bulk_cost_center);
        // The fragment is added after the click, and its view is null until created, so both
        // conditions are awaited.
        AppDriver.await("the bulk edit", () -> checkout.getSupportFragmentManager().findFragmentByTag("CartCostCenterBulkEditFragment") instanceof CartCostCenterBulkEditFragment
                && checkout.getSupportFragmentManager().findFragmentByTag("CartCostCenterBulkEditFragment").getView() != null);
        CartCostCenterBulkEditFragment bulk = (CartCostCenterBulkEditFragment) checkout.getSupportFragmentManager().findFragmentByTag("CartCostCenterBulkEditFragment");
        // One header row for Werkstatt plus one row per entry gives 3.
        assertEquals("the header Werkstatt and its two entries", 3, bulk.getAdapter().getItemCount());
        View assign = bulk.requireView().findViewById(R.id.fragment_cart_cost_center_assign);
        AppDriver.show("cost-center-bulk-edit", checkout, checkout.getWindow().getDecorView());
        assertFalse("assign closed before a selection", assign.isEnabled());
        RecyclerView list = bulk.getRecyclerView();
        // Measuring at 1080 wide and up to 1920 high, then laying out, binds the rows. Without
        // this, the header's holder at position 0 could be null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        ((app.cart3.CostCenterHeaderViewHolder) list.findViewHolderForAdapterPosition(0)).selectAllView.performClick();
        AppDriver.show("cost-center-bulk-edit-selected", checkout, checkout.getWindow().getDecorView());
        // Selecting all through the header's view is what enables assign.
        assertTrue("assign open with a selection", assign.isEnabled());

        // Assign is expected to open the cost centre panel as a child of the cart fragment, which
        // is where bookKst200 looks for it.
        assign.performClick();

        CartCostCenterTest.bookKst200(fragment, cart);
        // Booking changes the entries' cost centre but neither adds nor removes entries.
        assertEquals(2, cart.entries.size());
    }

}
