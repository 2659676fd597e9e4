/*
 * Provides shared helpers and one test for booking cart entries on cost centres.
 * loginWithAnEmptyCart logs the test user in, waits until cost centre management reports ksm 2,
 * and empties that user's current backend cart, creating it if there is none. bookKst200 takes an
 * already open cost centre panel, selects KST-200 and then KTR-900 in its two spinners, saves, and
 * waits until every backend entry holds that pair. The test books one unbooked entry through its
 * row and checks that checkout opens only afterwards. CartCostCenterBulkEditTest reuses both
 * helpers.
 */
package eu.galdarex.bgrouplibrary.fragments.checkout.cart;

import static eu.galdarex.bgrouplibrary.activities.AppDriver.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.Adapter;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;

import com.calvitro.mobile.lib.commerce.data.costcenter.CostCenter;
import com.calvitro.mobile.lib.commerce.data.costcenter.CostObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.checkout.entry.CartEntryViewHolder;
import eu.galdarex.berner.activities.MainActivity;
import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.activities.AppDriver;
import eu.galdarex.bgrouplibrary.activities.AppTest;
import eu.galdarex.bgrouplibrary.activities.CheckoutActivity;
import eu.galdarex.bgrouplibrary.utils.UserUtils;
import stubs.server.Store;

/**
 * Cost centres in the cart of a user who books on cost centres (ksm 2: cost centre and cost
 * object): an entry without a booking keeps the checkout closed; the row's cost centre panel books
 * the chosen cost centre and cost object at the backend.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CartCostCenterTest extends AppTest {

    /**
     * The bulk edit test logs in this same user through loginWithAnEmptyCart.
     */
    private static final String USER = "lea.vogel@example.com";

    /**
     * Scans the adapter in order and returns the first index whose item matches, or -1 if none
     * does. For example, three items where only the third matches give 2. The callers' awaits
     * require a result of at least 0 before they call setSelection with it.
     */
    static int position(Adapter adapter, java.util.function.Predicate<Object> item) {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (item.test(adapter.getItem(i))) {
                return i;
            }
        }
        return -1;
    }

    /** Logs lea in (her unit books cart entries on cost centres) and empties her cart at the backend: that cart. */
    static Store.Cart loginWithAnEmptyCart(MainActivity main) {
        AppDriver.login(main, USER, "secret4");
        // The login finishes asynchronously, so cost centre management can still be null or
        // unloaded just after the call.
        AppDriver.await("the user's cost centre management", () -> UserUtils.getCostCenterManagement() != null
                && UserUtils.getCostCenterManagement().getKsm() == 2);
        Store.User lea = backend.store.user(USER);
        Store.Cart held = backend.store.cart(lea, "current");
        // The backend cart named current is reused if present; otherwise a new one is created, so
        // the caller always gets a cart.
        Store.Cart cart = held != null ? held : backend.store.createCart(lea);
        // The cart is cleared while holding the store's monitor, as the other direct store changes
        // in these tests do.
        synchronized (backend.store) {
            cart.entries.clear();
        }
        return cart;
    }

    @Test
    public void rowsCostCentrePanelBooksTheChosenCostCentre() {
        MainActivity main = AppDriver.startMain();
        Store.Cart cart = loginWithAnEmptyCart(main);
        // This entry gets no cost centre, unlike those in the bulk test, so it starts unbooked.
        backend.store.addToCart(cart, backend.store.product("100100"), 1, false, null);

        assertTrue("cart icon clicked", shadowOf(main).clickMenuItem(R.id.cart));
        Activity checkout = next(main);
        CartFragment fragment = ((CheckoutActivity) checkout).cartFragment;
        AppDriver.await("the cart's entry shown", () -> fragment.getAdapter().getEntries().size() == 1);
        RecyclerView list = fragment.getRecyclerView();
        CartEntryViewHolder[] row = new CartEntryViewHolder[1];
        // Rows bind after the data arrives, so each poll lays the list out again. The click
        // listener shows that the row has wired its cost centre button.
        AppDriver.await("the entry's row with its cost centre button", () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            row[0] = (CartEntryViewHolder) list.findViewHolderForAdapterPosition(0);
            return row[0] != null && row[0].costCenterButton.hasOnClickListeners();
        });
        // An entry without a booking keeps the checkout button disabled.
        assertFalse("no checkout without a booking", fragment.getCheckout().button.isEnabled());

        row[0].costCenterButton.performClick();
        bookKst200(fragment, cart);
        // The button only enables after the backend's answer to the booking, hence the await.
        AppDriver.await("checkout open once the entry is booked", () -> fragment.getCheckout().button.isEnabled());
        assertNotNull(fragment.getAdapter().getEntries().get(0).getCostCenter());
        assertEquals("KST-200", fragment.getAdapter().getEntries().get(0).getCostCenter().getCode());
    }

    /** Chooses KST-200 / KTR-900 in the open cost centre panel and saves: every entry of the panel is booked on it at the backend. */
    static void bookKst200(CartFragment fragment, Store.Cart cart) {
        // The panel is found by its tag in the cart fragment's child fragment manager, and its
        // view must exist before its spinners can be looked up.
        AppDriver.await("the cost centre panel", () -> fragment.getChildFragmentManager().findFragmentByTag("CartCostCenterFragment") != null
                && fragment.getChildFragmentManager().findFragmentByTag("CartCostCenterFragment").getView() != null);
        View panel = fragment.getChildFragmentManager().findFragmentByTag("CartCostCenterFragment").getView();
        // The cost centre spinner's adapter fills later, so the await below checks that KST-200 is
        // present before selecting it.
        AppCompatSpinner centres = panel.findViewById(2131428284);
        AppDriver.await("the cost centres offered", () -> centres.getAdapter() != null
                && position(centres.getAdapter(), item -> item instanceof CostCenter && "KST-200".equals(((CostCenter) item).getCode())) >= 0);
        centres.setSelection(position(centres.getAdapter(), item -> item instanceof CostCenter && "KST-200".equals(((CostCenter) item).getCode())));
        // Idling lets the selection take effect so the object spinner can load the cost objects of
        // KST-200, which the next await waits for.
        AppDriver.idle();
        AppCompatSpinner objects = panel.findViewById(2131428286);
        AppDriver.await("the cost objects of KST-200", () -> objects.getAdapter() != null
                && position(objects.getAdapter(), item -> item instanceof CostObject && "KTR-900".equals(((CostObject) item).getId())) >= 0);
        objects.setSelection(position(objects.getAdapter(), item -> item instanceof CostObject && "KTR-900".equals(((CostObject) item).getId())));
        // The cost object selection is applied before the save reads the panel.
        AppDriver.idle();

        panel.findViewById(R.id.fragment_cart_costcenter_save).performClick();

        // The check reads the backend JSON: the cost centre's code and the id inside
        // costObjectSelected. allMatch is true on an empty cart, so callers must add entries
        // first.
        AppDriver.await("KST-200 / KTR-900 booked at the backend", () -> cart.entries.stream().allMatch(entry -> entry.costCenter != null
                && "KST-200".equals(entry.costCenter.get("code").getAsString())
                && entry.costCenter.has("costObjectSelected")
                && "KTR-900".equals(entry.costCenter.getAsJsonObject("costObjectSelected").get("id").getAsString())));
    }
}
