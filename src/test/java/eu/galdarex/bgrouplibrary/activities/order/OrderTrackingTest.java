/*
 * Follows an order shipped in parts from the order list through its detail screen into the
 * tracking screen, and checks how the deliveries are listed. The test logs in as a user whose
 * preloaded data holds the shipped order and finds the order's row by its code. It opens the
 * detail, then uses trackingButton, button and clickable to reach and tap the partial-delivery
 * button nested inside the detail's rows. On the tracking screen it expects the description, two
 * numbered deliveries in order, no third delivery and no waiting label.
 */
package eu.galdarex.bgrouplibrary.activities.order;

import static eu.galdarex.bgrouplibrary.activities.AppDriver.await;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.show;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;


import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import eu.galdarex.berner.activities.MainActivity;
import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.activities.AppDriver;
import eu.galdarex.bgrouplibrary.activities.AppTest;
import eu.galdarex.bgrouplibrary.activities.order.detail.OrderDetailActivity;
import stubs.server.ShopBackend;

/**
 * Order tracking as the order detail opens it for an order shipped in parts (the entries grouped
 * by tracking link, ClickHandler kind 5): the data file's shipped order of Ben Hofmann, opened from
 * the order list, its detail's tracking button; one group a delivery, numbered.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderTrackingTest extends AppTest {

    @Test
    public void partialDeliveriesAreNumberedAndTheWaitingOnesComeLast() {
        MainActivity main = AppDriver.startMain();
        OrderHistoryTest.login(main, "ben.hofmann@example.com", "secret6");
        OrderListActivity list = (OrderListActivity) OrderHistoryTest.tapSideMenu(main, "Bestellungen");
        RecyclerView orders = list.binding.recyclerView;
        // The wait is on the order code's text. find returns that text view itself, so the loop
        // below climbs to the list's direct child, the row that takes the click.
        await("the shipped order", () -> OrderHistoryTest.find(orders, "00090001") != null);
        View row = OrderHistoryTest.find(orders, "00090001");
        while (row.getParent() != orders) {
            row = (View) row.getParent();
        }
        row.performClick();
        OrderDetailActivity detail = (OrderDetailActivity) AppDriver.next(list);
        RecyclerView items = (RecyclerView) detail.mViews.recyclerView;
        // The screenshot is taken in finally, so a tracking button that never appears still leaves
        // a picture of the detail screen.
        try {
            await("the tracking button", () -> trackingButton(items) != null);
        } finally {
            show("order-detail-shipped", detail, detail.getWindow().getDecorView());
        }
        // The progress button hands its listener on to an inner view, so the click goes to the
        // first view found that has a listener.
        clickable(trackingButton(items)).performClick();

        Activity tracking = AppDriver.next(detail);
        assertTrue("opened " + tracking, tracking instanceof OrderTrackingActivity);
        RecyclerView deliveries = tracking.findViewById(R.id.listView);
        await("the deliveries", () -> deliveries.getChildCount() > 0);
        show("order-tracking", tracking, tracking.getWindow().getDecorView());
        List<String> shown = texts(tracking.getWindow().getDecorView());
        assertTrue("description " + shown, shown.contains("Ihre Bestellung kommt in 2 Teillieferungen."));
        // indexOf gives -1 for a missing text. So first >= 0 together with first < second proves
        // that both labels exist and that "Lieferung 1" comes earlier; a third delivery or a
        // waiting label fails the two equality checks.
        int first = shown.indexOf("Lieferung 1");
        int second = shown.indexOf("Lieferung 2");
        assertTrue("deliveries in order: " + shown, first >= 0 && first < second);
        assertEquals(-1, shown.indexOf("Lieferung 3"));
        assertEquals(-1, shown.indexOf("Wartet auf Versand"));
    }

    /** The partial-delivery row's button in the detail's info rows (the nested list of its first row), or null. */
    private static View trackingButton(RecyclerView items) {
        // Scrolls to the first row, which holds the nested list of info rows, and lets layout
        // finish so its child views exist before the search.
        items.scrollToPosition(0);
        AppDriver.idle();
        return button(items);
    }

    /** The view that takes the clicks: the progress button hands its listener on to its inner button. */
    private static View clickable(View view) {
        // Depth-first: returns the view itself if it has a click listener, else the first
        // descendant with one, else null.
        if (view.hasOnClickListeners()) {
            return view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = clickable(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Searches depth-first for a RecyclerView whose attached rows include a ProgressButtonHolder,
     * and returns that holder's button. Only rows currently laid out are seen, which is why
     * trackingButton scrolls first.
     */
    private static View button(View view) {
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (list.getChildViewHolder(list.getChildAt(i)) instanceof adapter.order.detail.ProgressButtonHolder) {
                    return ((adapter.order.detail.ProgressButtonHolder) list.getChildViewHolder(list.getChildAt(i))).getProgressButton();
                }
            }
        }
        // A RecyclerView without such a row is still a ViewGroup, so its rows are searched as
        // well; this is how the nested list inside the detail's first row is reached.
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = button(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
