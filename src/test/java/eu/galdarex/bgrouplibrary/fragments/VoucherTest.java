package eu.galdarex.bgrouplibrary.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.gift.VoucherViewHolder;
import eu.galdarex.bgrouplibrary.R;
import eu.galdarex.bgrouplibrary.activities.AppDriver;
import eu.galdarex.bgrouplibrary.activities.AppTest;
import eu.galdarex.bgrouplibrary.fragments.checkout.cart.CartEntryChangesTest;
import eu.galdarex.bgrouplibrary.fragments.checkout.cart.CartFragment;
import eu.galdarex.bgrouplibrary.views.VoucherView;
import stubs.server.Store;

/**
 * The cart screen's vouchers (VoucherFragment) for a user who may redeem vouchers: a typed code is
 * redeemed on the cart, an applied voucher is released from the list, a wrong code gets the
 * server's error shown.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VoucherTest extends AppTest {

    private static final String USER = "tom.becker@example.com";

    private Store.Cart held;

    /** Logs in, gives the user a cart with an entry at the backend, opens the cart from the main screen's cart icon. */
    private VoucherView openCartsVouchers() {
        CartFragment fragment = CartEntryChangesTest.openTomsCartWith(backend, 1);
        held = backend.store.cart(backend.store.user(USER), "current");
        VoucherView vouchers = fragment.requireActivity().findViewById(R.id.voucher_view);
        assertEquals("the voucher input shows for the user", View.VISIBLE, vouchers.voucherContainer.getVisibility());
        return vouchers;
    }

    private static VoucherViewHolder row(VoucherView view, String voucherCode) {
        for (int i = 0; i < view.voucherListView.getChildCount(); i++) {
            VoucherViewHolder holder = (VoucherViewHolder) view.voucherListView.getChildAt(i).getTag();
            if (holder != null && holder.voucher != null && voucherCode.equals(holder.voucher.getVoucherCode())) {
                return holder;
            }
        }
        return null;
    }

    private static void type(VoucherView view, String code) {
        view.voucherInput.setText(code);
        view.voucherInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    /** A typed code is redeemed on the cart; the voucher list then shows it as applied. */
    @Test
    public void typedCodeIsRedeemedOnTheCart() {
        VoucherView vouchers = openCartsVouchers();

        type(vouchers, "SPRING5");

        AppDriver.await("SPRING5 on the cart at the backend", () -> held.vouchers.contains("SPRING5"));
        AppDriver.await("SPRING5 listed as applied", () -> row(vouchers, "SPRING5") != null && row(vouchers, "SPRING5").voucher.isActive());
        assertEquals("the input is emptied", "", vouchers.voucherInput.getText().toString());
        AppDriver.show("cart-voucher", (Activity) vouchers.getContext(), vouchers);
    }

    /** The list offers the quick-redemption voucher; tapping it redeems it, tapping the applied one releases it. */
    @Test
    public void offeredVoucherIsRedeemedAndReleasedFromTheList() {
        VoucherView vouchers = openCartsVouchers();
        AppDriver.await("WELCOME10 offered", () -> row(vouchers, "WELCOME10") != null);
        assertTrue(row(vouchers, "WELCOME10").statusView.getVisibility() == View.VISIBLE);

        row(vouchers, "WELCOME10").statusView.performClick();
        AppDriver.await("WELCOME10 on the cart at the backend", () -> held.vouchers.contains("WELCOME10"));
        AppDriver.await("WELCOME10 listed as applied", () -> row(vouchers, "WELCOME10") != null && row(vouchers, "WELCOME10").voucher.isActive());

        row(vouchers, "WELCOME10").shopButton.performClick();
        AppDriver.await("WELCOME10 off the cart at the backend", () -> held.vouchers.isEmpty());
    }

    /** A code the server doesn't know: its error message shows, the cart keeps no voucher. */
    @Test
    public void wrongCodeShowsTheServersError() {
        VoucherView vouchers = openCartsVouchers();

        type(vouchers, "NOPE42");

        AppDriver.await("the server's message in a dialog", () -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && AppDriver.texts(dialog.getWindow().getDecorView()).contains("Der Gutscheincode NOPE42 ist ungültig.")) {
                    return true;
                }
            }
            return false;
        });
        assertTrue(held.vouchers.isEmpty());
    }
}
