/*
 * Checks the screen that sets an order's planned delivery date. An order is placed in the store,
 * the user logs in, and the screen is started with the order's code under "PLANNED_ORDER_CODE". A
 * date two days ahead is set on the picker and the label is tapped to confirm. The test then waits
 * for the date to reach the store's order and for the screen to finish with RESULT_OK, and checks
 * that the label shows the date.
 */
package eu.galdarex.bgrouplibrary.activities.order;

import static eu.galdarex.bgrouplibrary.activities.AppDriver.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import eu.galdarex.berner.activities.MainActivity;
import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.activities.AppDriver;
import eu.galdarex.bgrouplibrary.activities.AppTest;
import eu.galdarex.bgrouplibrary.views.order.BgroupDatePicker;
import stubs.server.Store;

/**
 * The planned delivery date of an order, as the approval's planned-date row opens it (the order's
 * code in the intent): the date picked and confirmed reaches the order at the backend and the
 * screen closes with RESULT_OK.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlannedOrderDateTest extends AppTest {

    @Test
    public void pickedDateIsSetOnTheOrder() {
        Store store = backend.store;
        Store.User anna = store.user("anna.schmidt@example.com");
        Store.Cart cart = store.createCart(anna);
        store.addToCart(cart, store.product("100100"), 1, false, null);
        // The wait below takes a non-null requiredDeliveryDate as the sign that the confirmation
        // arrived at the backend.
        Store.Order order = store.placeOrder(anna, cart, "PO-PLANNED", null);
        MainActivity main = AppDriver.startMain();
        OrderHistoryTest.login(main, "anna.schmidt@example.com", "secret1");
        Activity screen = AppDriver.start(new Intent(main, PlannedOrderDateFilteringActivity.class)
                .putExtra("PLANNED_ORDER_CODE", order.code));

        // The picker counts months from 0 while LocalDate counts from 1, hence the minus one. The
        // backend is expected to hold the same day formatted as dd.MM.yyyy.
        LocalDate day = LocalDate.now().plusDays(2);
        ((BgroupDatePicker) screen.findViewById(R.id.date_picker))
                .updateDate(day.getYear(), day.getMonthOfYear() - 1, day.getDayOfMonth());
        TextView label = screen.findViewById(R.id.date_filtering_label);
        AppDriver.show("planned-order-date", screen, screen.getWindow().getDecorView());
        label.performClick();

        // The backend is checked before the screen's finish and result code, since the date has to
        // be sent before those are inspected.
        await("the date at the backend", () -> order.requiredDeliveryDate != null);
        assertEquals(day.toString("dd.MM.yyyy"), order.requiredDeliveryDate);
        await("the screen closed", screen::isFinishing);
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(screen).getResultCode());
        assertTrue(label.getText().toString(), label.getText().toString().contains(day.toString("dd.MM.yyyy")));
    }
}
