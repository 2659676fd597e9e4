package eu.galdarex.bgrouplibrary.fragments.checkout.cart;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.cart3.CartFragmentHolder;
import app.ui.common.NetworkErrorReporter;

import com.calvitro.mobile.lib.commerce.data.user.User;
import com.calvitro.mobile.lib.http.response.Response;

/**
 * Answer to the voucher check that runs before the cart proceeds to checkout: an accepted voucher
 * (or none) hands on to CartLoginCallback (a visitor's login, a signed-in user's cart check); a
 * rejected one stays in the voucher view, which shows why; without a connection the network-error dialog offers to try again.
 */
public final class VoucherCheckCallback extends NetworkErrorReporter {

    public final CartFragment fragment;
    public final View button;
    public final User user;

    public VoucherCheckCallback(CartFragment fragment, View button, User user) {
        this.fragment = fragment;
        this.button = button;
        this.user = user;
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public void onSuccessResponse(Response response) {
        // CartLoginCallback leads a visitor to the login and validates a signed-in user's cart first.
        new CartLoginCallback(fragment, button, user).onSuccessResponse(response);
    }

    @Override
    public void onErrorResponse(Response response) {
        fragment.hideProgressIndicator();
    }

    @Override
    public void onNoConnection() {
        new CartFragmentHolder(fragment, button, user).invoke();
    }
}
