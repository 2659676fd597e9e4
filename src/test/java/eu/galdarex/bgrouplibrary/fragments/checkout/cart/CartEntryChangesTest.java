package eu.galdarex.bgrouplibrary.fragments.checkout.cart;

import static eu.galdarex.bgrouplibrary.activities.AppDriver.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.checkout.entry.CartEntryViewHolder;
import eu.galdarex.berner.activities.MainActivity;
import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.activities.AppDriver;
import eu.galdarex.bgrouplibrary.activities.AppTest;
import eu.galdarex.bgrouplibrary.activities.CheckoutActivity;
import stubs.server.Store;

/**
 * A cart entry's row in the cart screen (main screen's cart icon, logged-in user): its amount
 * button and typed amount, its comment and its removal reach the user's cart at the backend.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CartEntryChangesTest extends AppTest {

    private static final String USER = "tom.becker@example.com";

    private Store.Cart held;

    /** The cart count of a fresh process: ApiClient.cartItemCount is static, it would keep the count an earlier test of the JVM left. */
    @Before
    public void freshCartCount() {
        app.ui.common.ApiClient.cartItemCount.setValue(0L);
    }

    /** Logs in, puts 2 x 100100 into the user's cart at the backend, opens the cart from the main screen's cart icon. */
    private CartFragment openCartWithTwoDrills() {
        CartFragment fragment = openTomsCartWith(backend, 2);
        held = backend.store.cart(backend.store.user(USER), "current");
        return fragment;
    }

    /**
     * Logs tom in, gives him a new cart at the backend holding only the given quantity of 100100 and
     * opens it from the main screen's cart icon: the cart screen once it shows the entry. Each test
     * has a cart of its own, as the class's first test has: at the login tom has no open cart (an
     * earlier test's cart stays behind; its entry, loaded at the login, made the plus button's
     * amount not reach the backend when it held what the next test sets up).
     */
    public static CartFragment openTomsCartWith(stubs.server.ShopBackend backend, long quantity) {
        Store.User tom = backend.store.user(USER);
        tom.cartCode = null;
        MainActivity main = AppDriver.startMain();
        AppDriver.login(main, USER, "secret2");
        Store.Cart held = backend.store.createCart(tom);
        backend.store.addToCart(held, backend.store.product("100100"), quantity, false, null);
        assertTrue("cart icon clicked", shadowOf(main).clickMenuItem(R.id.cart));
        Activity checkout = next(main);
        CartFragment fragment = ((CheckoutActivity) checkout).cartFragment;
        AppDriver.await("the cart's entry shown", () -> fragment.getAdapter().getEntries().size() == 1);
        return fragment;
    }

    /**
     * The first entry's row once it shows the entry's state (its quantity 2, bound after the entry's
     * stock answer) and has settled: the row is bound more than once while the cart screen starts,
     * each bind loads the entry's stock, and each answer sets the row's amount back to the entry's
     * quantity, which drops an amount changed before it (the plus button's change then never
     * reached the backend under load). Settled: no amount set for a second and a half.
     */
    private static CartEntryViewHolder row(CartFragment fragment) {
        RecyclerView list = fragment.getRecyclerView();
        CartEntryViewHolder[] holder = new CartEntryViewHolder[1];
        AppDriver.await("the entry's row bound", () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            holder[0] = (CartEntryViewHolder) list.findViewHolderForAdapterPosition(0);
            return holder[0] != null && holder[0].orderEntry != null
                    && "2".equals(holder[0].quantityButton.amountInput.getText().toString());
        });
        long[] lastSet = {System.currentTimeMillis()};
        holder[0].quantityButton.amountInput.addTextChangedListener(new android.text.TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            public void afterTextChanged(android.text.Editable s) {
                lastSet[0] = System.currentTimeMillis();
            }
        });
        AppDriver.await("the entry's row settled", () -> System.currentTimeMillis() - lastSet[0] > 1500);
        assertEquals("2", holder[0].quantityButton.amountInput.getText().toString());
        return holder[0];
    }

    private long quantityAtBackend() {
        return held.entries.isEmpty() ? 0 : held.entries.get(0).quantity;
    }

    /** The row shows the entry's quantity; its plus button raises it at the backend. */
    @Test
    public void amountButtonRaisesTheEntrysQuantity() {
        CartEntryViewHolder row = row(openCartWithTwoDrills());

        row.quantityButton.findViewById(R.id.bt_increase).performClick();

        assertEquals("3", row.quantityButton.amountInput.getText().toString());
        AppDriver.await("quantity 3 at the backend", () -> quantityAtBackend() == 3);
    }

    /** An amount typed into the row's field goes to the backend with the keyboard's Done. */
    @Test
    public void typedAmountIsSentWithDone() {
        CartEntryViewHolder row = row(openCartWithTwoDrills());

        row.quantityButton.amountInput.requestFocus();
        row.quantityButton.amountInput.setText("7");
        row.quantityButton.amountInput.onEditorAction(EditorInfo.IME_ACTION_DONE);

        AppDriver.await("quantity 7 at the backend", () -> quantityAtBackend() == 7);
    }

    /** An amount past the stock is cut to the stock at the backend, and a message names the article. */
    @Test
    public void amountPastTheStockIsReported() {
        CartEntryViewHolder row = row(openCartWithTwoDrills());
        android.app.Dialog before = ShadowDialog.getLatestDialog();

        row.quantityButton.amountInput.requestFocus();
        row.quantityButton.amountInput.setText("30");
        row.quantityButton.amountInput.onEditorAction(EditorInfo.IME_ACTION_DONE);

        AppDriver.await("the stock of 25 at the backend", () -> quantityAtBackend() == 25);
        AppDriver.await("the message", () -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("100100"));
    }

    /** A typed 0 is no amount: the field goes back to the entry's quantity and nothing is sent. */
    @Test
    public void typedZeroFallsBackToTheQuantity() throws InterruptedException {
        CartEntryViewHolder row = row(openCartWithTwoDrills());
        long modified = held.modified;

        row.quantityButton.amountInput.requestFocus();
        row.quantityButton.amountInput.setText("0");
        row.quantityButton.amountInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Thread.sleep(1000);
        AppDriver.idle();

        assertEquals("2", row.quantityButton.amountInput.getText().toString());
        assertEquals(2, quantityAtBackend());
        assertEquals("the cart was not changed", modified, held.modified);
    }

    /** The comment toggle opens the comment field; Done saves the typed comment on the entry. */
    @Test
    public void commentIsSavedOnTheEntry() {
        CartEntryViewHolder row = row(openCartWithTwoDrills());
        assertEquals(View.VISIBLE, row.getCommentToggle().getVisibility());

        row.getCommentToggle().performClick();
        assertEquals(View.VISIBLE, row.getCommentInput().getVisibility());
        row.getCommentInput().setText("Bitte an Halle 3");
        row.getCommentInput().onEditorAction(EditorInfo.IME_ACTION_DONE);

        AppDriver.await("the comment at the backend", () -> "Bitte an Halle 3".equals(held.entries.get(0).comment));
    }

    /** An entry's comment at the backend shows in its row's comment line (not the "Kommentar" label). */
    @Test
    public void entrysCommentShowsInItsRow() {
        Store.User tom = backend.store.user(USER);
        tom.cartCode = null;
        MainActivity main = AppDriver.startMain();
        AppDriver.login(main, USER, "secret2");
        held = backend.store.createCart(tom);
        backend.store.addToCart(held, backend.store.product("100100"), 2, false, null);
        held.entries.get(0).comment = "Bitte an Halle 3";
        assertTrue("cart icon clicked", shadowOf(main).clickMenuItem(R.id.cart));
        CartFragment fragment = ((CheckoutActivity) next(main)).cartFragment;
        AppDriver.await("the cart's entry shown", () -> fragment.getAdapter().getEntries().size() == 1);

        CartEntryViewHolder row = row(fragment);
        AppDriver.show("cart-entry-comment", fragment.requireActivity(), row.itemView);
        assertEquals("Bitte an Halle 3", row.getCommentText().getText().toString());
    }

    /** The row's remove action takes the entry out of the cart; the cart screen then shows it empty. */
    @Test
    public void removedEntryLeavesTheCart() {
        CartFragment fragment = openCartWithTwoDrills();
        CartEntryViewHolder row = row(fragment);

        AppDriver.tap(row.getProductImage());

        AppDriver.await("the entry gone at the backend", () -> held.entries.isEmpty());
        AppDriver.await("the cart screen shows no entry", () -> fragment.getAdapter().getEntries().isEmpty());
        assertEquals(View.VISIBLE, fragment.getEmptyTextView().getVisibility());
    }
    /** An entry the backend rejects for its substituted article is reported with the substitution's message. */
    @Test
    public void substitutedArticleIsReportedAsSuch() {
        openCartWithTwoDrills();
        com.calvitro.mobile.lib.commerce.data.order.CartModification rejected = new com.calvitro.mobile.lib.commerce.data.order.CartModification();
        rejected.setStatusCode("invalidMaterialSubstitutions");

        String expected = eu.galdarex.bgrouplibrary.tools.LocalizationManager.localize("cart_validation_invalid_material_subsitutions").toString();
        assertTrue(expected, expected.length() > 0 && !expected.equals("cart_validation_invalid_material_subsitutions"));
        assertEquals(expected, eu.galdarex.bgrouplibrary.tools.DefaultCartEntryController.CartValidationError.getCartValidationError(rejected));
    }
}
