/*
 * Drives the order detail screen end to end against the backend store. Each test first places an
 * order straight in the store, then starts the app, logs in, and reaches the detail either through
 * the order list's row or directly by intent. openDetail returns only once the detail's
 * RecyclerView holds more than two items, so callers can read its rows and its loaded detail right
 * away. footer relies on that: it scrolls to the last position and picks the action-buttons holder
 * from the attached children. The tests check the flavour's screen class and adapter, what "order
 * again" puts into the user's cart, and that the loaded detail survives a Parcel round trip.
 */
package eu.galdarex.bgrouplibrary.activities.order.detail;

import static eu.galdarex.bgrouplibrary.activities.AppDriver.await;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.next;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.show;
import static eu.galdarex.bgrouplibrary.activities.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import adapter.order.detail.ActionButtonsHolder;
import com.calvitro.mobile.lib.commerce.data.order.OrderHistoryDetail;
import eu.galdarex.berner.activities.MainActivity;
import eu.galdarex.bgrouplibrary.activities.AppDriver;
import eu.galdarex.bgrouplibrary.activities.AppTest;
import eu.galdarex.bgrouplibrary.activities.order.OrderHistoryTest;
import eu.galdarex.bgrouplibrary.activities.order.OrderListActivity;
import stubs.server.Store;

/**
 * The order detail: opened from the order history's row, it shows the order's number, status and
 * articles; its "order again" button puts the order's entries, with their ordered amounts, into the
 * user's cart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderDetailTest extends AppTest {

    /**
     * Builds the order in the store before the app starts, so the app finds it when it loads. The
     * user gets a fresh cart holding the one product in the given amount, which is then placed
     * with reference "PO-" plus the product code; product 100100 with quantity 3 gives reference
     * PO-100100.
     */
    private static Store.Order placeOrder(String uid, String productCode, long quantity) {
        Store store = backend.store;
        Store.User user = store.user(uid);
        Store.Cart cart = store.createCart(user);
        store.addToCart(cart, store.product(productCode), quantity, false, null);
        return store.placeOrder(user, cart, "PO-" + productCode, null);
    }

    /** The detail of an order as the order list starts it (extra.order.code), once its rows show. */
    static OrderDetailActivity openDetail(Activity from, Class<? extends OrderDetailActivity> screen, String code) {
        // Starts the screen with the order code under the same extra key the order list uses, so
        // the screen loads that order itself.
        OrderDetailActivity detail = (OrderDetailActivity) AppDriver.start(
                new Intent(from, screen).putExtra("extra.order.code", code));
        RecyclerView items = (RecyclerView) detail.mViews.recyclerView;
        // More than two adapter items counts as the order's rows having arrived; returning sooner
        // would hand callers a detail whose rows and order data may not be there yet.
        await("the order's detail", () -> items.getAdapter().getItemCount() > 2);
        return detail;
    }

    /**
     * Finds the footer holder with the order's action buttons, failing the test when none is
     * attached.
     */
    public static ActionButtonsHolder footer(OrderDetailActivity detail) {
        RecyclerView items = (RecyclerView) detail.mViews.recyclerView;
        // The footer is the adapter's last item, and RecyclerView only binds holders for positions
        // on screen, so without this scroll the footer holder may not exist among the children.
        items.scrollToPosition(items.getAdapter().getItemCount() - 1);
        // Lets the scroll and its layout pass run, so getChildCount and getChildAt reflect the new
        // position.
        AppDriver.idle();
        for (int i = 0; i < items.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = items.getChildViewHolder(items.getChildAt(i));
            if (holder instanceof ActionButtonsHolder) {
                return (ActionButtonsHolder) holder;
            }
        }
        // The list's texts in the message show what was on screen instead of the footer.
        throw new AssertionError("no footer buttons in " + texts(items));
    }

    @Test
    public void orderListRowOpensTheOrdersDetail() {
        // Quantity 3 is what the cart assertions of the order-again test rely on; here only the
        // order code matters.
        Store.Order order = placeOrder("anna.schmidt@example.com", "100100", 3);
        MainActivity main = AppDriver.startMain();
        OrderHistoryTest.login(main, "anna.schmidt@example.com", "secret1");
        OrderListActivity list = (OrderListActivity) OrderHistoryTest.tapSideMenu(main, "Bestellungen");
        RecyclerView orders = list.binding.recyclerView;
        await("the order list", () -> OrderHistoryTest.find(orders, order.code) != null);
        View row = OrderHistoryTest.find(orders, order.code);
        // find can return a view nested inside the row; climbing to the RecyclerView's direct
        // child clicks the row itself.
        while (row.getParent() != orders) {
            row = (View) row.getParent();
        }
        row.performClick();

        // next returns the activity the list started through the click.
        Activity screen = next(list);
        // The flavour's screen with its adapter (its footer holder).
        assertTrue("opened " + screen, screen instanceof eu.galdarex.berner.activities.order.detail.BernerOrderDetailActivity);
        assertTrue(((OrderDetailActivity) screen).adapter instanceof app.order.adapters.OrderDetailAdapter);
        RecyclerView items = (RecyclerView) ((OrderDetailActivity) screen).mViews.recyclerView;
        String product = backend.store.product("100100").name;
        // The articles arrive after the screen opens, so the product's name from the store is
        // awaited before reading texts.
        await("the order's articles", () -> texts(items).contains(product));
        show("order-detail", screen, screen.getWindow().getDecorView());
        List<String> shown = texts(items);
        assertTrue("detail shows " + shown, shown.contains(order.code));
    }

    @Test
    public void orderAgainPutsTheOrdersEntriesIntoTheCart() {
        Store store = backend.store;
        Store.Order order = placeOrder("anna.schmidt@example.com", "100100", 3);
        MainActivity main = AppDriver.startMain();
        OrderHistoryTest.login(main, "anna.schmidt@example.com", "secret1");
        OrderDetailActivity detail = openDetail(main, eu.galdarex.berner.activities.order.detail.BernerOrderDetailActivity.class, order.code);

        ActionButtonsHolder buttons = footer(detail);
        show("order-detail-footer", detail, detail.getWindow().getDecorView());
        // Triggers the footer's "order again" button; the footer holder came from footer above, so
        // the button is bound to this order.
        buttons.getDetailsLazy().getValue().button.performClick();

        Store.User anna = store.user("anna.schmidt@example.com");
        // The app creates the cart and adds entries asynchronously; both the cart code and at
        // least one entry are awaited before entry 0 is read.
        await("the entries in the cart", () -> anna.cartCode != null && !store.cart(anna, anna.cartCode).entries.isEmpty());
        Store.Entry entry = store.cart(anna, anna.cartCode).entries.get(0);
        assertEquals("100100", entry.productCode);
        // The ordered amount of 3 from placeOrder must carry over unchanged into the cart entry.
        assertEquals(3, entry.quantity);
    }

    @Test
    public void theDetailHandedToTheEditScreenKeepsItsOrderThroughTheParcel() {
        Store.Order order = placeOrder("anna.schmidt@example.com", "100100", 3);
        // Set on the store's order before the app loads it, so the loaded detail must carry this
        // delivery date.
        order.requiredDeliveryDate = "2030-06-28";
        MainActivity main = AppDriver.startMain();
        OrderHistoryTest.login(main, "anna.schmidt@example.com", "secret1");
        OrderDetailActivity detail = openDetail(main, eu.galdarex.berner.activities.order.detail.BernerOrderDetailActivity.class, order.code);
        // The detail as the screen loaded it from the backend, the value handed on to the edit
        // screen.
        OrderHistoryDetail sent = detail.getOrderDetail();

        // The edit screen gets the detail as a Parcelable extra ("extra.order.history"), parcelled on the way.
        Parcel parcel = Parcel.obtain();
        // Writing the whole Intent flattens its extras bundle, including the Parcelable, the way
        // it crosses between activities.
        new Intent().putExtra("extra.order.history", sent).writeToParcel(parcel, 0);
        // Rewinds to the start, since reading begins at the current position, which writing left
        // at the end.
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        // The Intent was fully read above, so the parcel can be returned to its pool.
        parcel.recycle();
        // The extras are unparcelled lazily; without this class loader the bundle could not
        // resolve the OrderHistoryDetail class when the extra is read.
        received.setExtrasClassLoader(OrderHistoryDetail.class.getClassLoader());
        OrderHistoryDetail copy = received.getParcelableExtra("extra.order.history");

        assertEquals(order.code, copy.getOrder().getCode());
        // Actions, status, price and date are compared field by field, so a field the Parcelable
        // drops or misreads fails here.
        assertEquals(sent.getOrder().getActions(), copy.getOrder().getActions());
        assertTrue(copy.getOrder().getActions().getRetoure());
        assertEquals("CREATED", copy.getOrder().getStatus().getValue());
        assertEquals(sent.getOrder().getStatus().getFormattedValue(), copy.getOrder().getStatus().getFormattedValue());
        assertEquals(sent.getOrder().getTotalPrice().getFormattedValue(), copy.getOrder().getTotalPrice().getFormattedValue());
        assertEquals("2030-06-28", copy.getRequiredDeliveryDate());
    }
}
