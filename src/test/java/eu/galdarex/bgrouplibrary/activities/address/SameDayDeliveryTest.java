package eu.galdarex.bgrouplibrary.activities.address;

import static eu.galdarex.bgrouplibrary.activities.AppDriver.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.checkout.cart.SameDayDeliveryViewModel;
import app.tiles.DepotDeliveryAddressHolder;
import app.tiles.SameDayDeliveryHolder;
import app.ui.common.ApiClient;
import eu.galdarex.berner.activities.MainActivity;
import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.activities.AppDriver;
import eu.galdarex.bgrouplibrary.activities.AppTest;
import stubs.server.Store;

/**
 * Same-day and depot delivery: the address list the delivery tiles open, with the same-day data the
 * checkout loaded (the stand-in's, for the cart's articles), and the article list of an address.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SameDayDeliveryTest extends AppTest {

    /** Anna logged in with the article in her cart; the app's same-day data as the screens get it. */
    private static String sameDayDataOfCart(long quantity, long stockLeft) {
        MainActivity main = AppDriver.startMain();
        AppDriver.login(main, "anna.schmidt@example.com", "secret1");
        Store.User anna = backend.store.user("anna.schmidt@example.com");
        Store.Cart cart = backend.store.cart(anna, "current");
        backend.store.addToCart(cart != null ? cart : backend.store.createCart(anna), backend.store.product("100100"), quantity, false, null);
        backend.store.product("100100").stock = stockLeft;
        return new Gson().toJson(new SameDayDeliveryViewModel(ApiClient.instance).loadSameDayDelivery());
    }

    private static View row(Activity list, String text) {
        RecyclerView rows = list.findViewById(R.id.promotion_list);
        AppDriver.await("the row " + text, () -> {
            for (int i = 0; i < rows.getChildCount(); i++) {
                if (AppDriver.texts(rows.getChildAt(i)).contains(text)) {
                    return true;
                }
            }
            return false;
        });
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (AppDriver.texts(rows.getChildAt(i)).contains(text)) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void sameDayAddressWithAllArticlesInStockBecomesTheCartsDeliveryAddress() {
        String data = sameDayDataOfCart(2, 50);
        Activity list = AppDriver.start(new SameDayDeliveryHolder(new android.widget.FrameLayout(ApiClient.instance))
                .createIntent(ApiClient.instance).putExtra("SAME_DAY_DELIVERY_DATA", data));
        View address = row(list, "Werkstr. 12");
        show("same-day-addresses", list, list.getWindow().getDecorView());
        address.performClick();
        AppDriver.await("the list closed with the address", list::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertEquals("anna-1", backend.store.cart(backend.store.user("anna.schmidt@example.com"), "current")
                .deliveryAddress.get("id").getAsString());
    }

    @Test
    public void depotAddressShortOfStockOpensItsArticlesWithTheMissingOne() {
        String data = sameDayDataOfCart(2, 1);
        Activity list = AppDriver.start(new DepotDeliveryAddressHolder(new android.widget.FrameLayout(ApiClient.instance))
                .createIntent(ApiClient.instance).putExtra("SAME_DAY_DELIVERY_DATA", data));
        row(list, "Werkstr. 12").performClick();
        Intent started = shadowOf(list).getNextStartedActivity();
        Activity articles = AppDriver.start(started);
        assertTrue(articles instanceof DepotDeliveryArticlesActivity);
        row(articles, "Cordless drill driver 18 V");
        show("depot-articles", articles, articles.getWindow().getDecorView());
        assertTrue(AppDriver.texts(articles.getWindow().getDecorView()).contains("100100"));
    }
}
