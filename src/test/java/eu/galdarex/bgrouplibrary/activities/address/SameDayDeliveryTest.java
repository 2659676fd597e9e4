package eu.galdarex.bgrouplibrary.activities.address;

import static eu.galdarex.bgrouplibrary.activities.AppDriver.show;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import eu.galdarex.berner.fragments.checkout.BernerSummaryFragment;
import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.activities.AppDriver;
import eu.galdarex.bgrouplibrary.activities.AppTest;
import eu.galdarex.bgrouplibrary.activities.CheckoutActivity;
import eu.galdarex.bgrouplibrary.fragments.checkout.CheckoutTest;
import eu.galdarex.bgrouplibrary.fragments.checkout.ShippingFragment;

/**
 * Same-day and depot delivery: the shipping step's same-day/depot row, short of stock at the cart's
 * address, opens its address list with the step's same-day data (the stand-in's, for the cart's
 * articles); an address opens the list of its articles.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SameDayDeliveryTest extends AppTest {

    /** The checkout and the address list's intent of the last addressListFromShippingStep. */
    private static CheckoutActivity checkout;
    private static Intent started;

    /** Anna's cart of 2 x 100100 (1 left in stock), the checkout's shipping step: the row's stock check opens the address list. */
    private static Activity addressListFromShippingStep(String mode, int check) {
        backend.store.product("100100").stock = 25; // the data file's stock (the class's other test sold it down)
        checkout = CheckoutTest.cartOf("anna.schmidt@example.com", "secret1", "100100", 2);
        checkout.cartFragment.getCheckout().button.performClick();
        AppDriver.await("the summary", () -> checkout.getCurrentFragment() instanceof BernerSummaryFragment);
        // Sold down once the checkout has started (the cart's check before it cuts a cart over the stock).
        backend.store.product("100100").stock = 1;
        View summary = checkout.getCurrentFragment().getView();
        AppDriver.await("the summary's address", () -> AppDriver.texts(summary).contains("Werkstr. 12"));
        summary.findViewById(R.id.header_edit).performClick();
        AppDriver.await("the shipping step", () -> checkout.getCurrentFragment() instanceof ShippingFragment);
        RecyclerView modes = checkout.getCurrentFragment().getView().findViewById(R.id.list);
        AppDriver.await("the modes listed", () -> modes.getAdapter() != null && modes.getAdapter().getItemCount() == 5);
        modes.scrollToPosition(4);
        AppDriver.idle();
        View row = row(modes, mode);
        show("shipping-" + mode.split(" ")[0], checkout, checkout.getWindow().getDecorView());
        row.findViewById(check).performClick();
        started = shadowOf(checkout).getNextStartedActivityForResult().intent;
        assertTrue(started.getStringExtra("SAME_DAY_DELIVERY_DATA_INIT_ADDRESS").contains("anna-1"));
        return AppDriver.start(started);
    }

    private static View row(RecyclerView rows, String text) {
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
    public void sameDayRowShortOfStockListsTheSameDayAddresses() {
        Activity list = addressListFromShippingStep("Same-day delivery (19.90 EUR)", R.id.delivery_mode_check_icon);
        assertTrue(list instanceof SameDayDeliveryAddressesActivity);
        row(list.findViewById(R.id.promotion_list), "Werkstr. 12");
        show("same-day-addresses", list, list.getWindow().getDecorView());
    }

    @Test
    public void depotRowShortOfStockOpensTheAddressesArticlesWithTheMissingOne() {
        Activity list = addressListFromShippingStep("Depot delivery (9.90 EUR)", R.id.delivery_mode_check_stock_button);
        row(list.findViewById(R.id.promotion_list), "Werkstr. 12").performClick();
        Intent started = shadowOf(list).getNextStartedActivity();
        Activity articles = AppDriver.start(started);
        assertTrue(articles instanceof DepotDeliveryArticlesActivity);
        row(articles.findViewById(R.id.promotion_list), "Cordless drill driver 18 V");
        show("depot-articles", articles, articles.getWindow().getDecorView());
        assertTrue(AppDriver.texts(articles.getWindow().getDecorView()).contains("100100"));
    }
    /** An address taken back from the same-day list is checked: the shipping step's indicator shows and goes once its result is there. */
    @Test
    public void addressTakenFromTheSameDayListEndsTheShippingStepsIndicator() {
        Activity list = addressListFromShippingStep("Same-day delivery (19.90 EUR)", R.id.delivery_mode_check_icon);
        list.onBackPressed(); // takes the address it was opened with
        ShippingFragment shipping = (ShippingFragment) checkout.getCurrentFragment();
        app.ui2.MasterProgressController indicator = (app.ui2.MasterProgressController) shipping.onSaferRequestListener;
        shadowOf(checkout).receiveResult(started, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertTrue("the indicator on while the address is checked", indicator.loading);
        AppDriver.await("the indicator gone with the address's result", () -> !indicator.loading && !indicatorShown(shipping));
    }

    private static boolean indicatorShown(ShippingFragment shipping) {
        for (androidx.fragment.app.Fragment child : shipping.getChildFragmentManager().getFragments()) {
            if (child instanceof eu.galdarex.bgrouplibrary.fragments.ProgressFragment && child.isVisible()) {
                return true;
            }
        }
        return false;
    }
}
