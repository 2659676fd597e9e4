/*
 * Shows a voucher view bound to the current user and to a quick-article-add controller created
 * here. The fragment's other methods forward to that view: replacing its controller or listener,
 * clearing its input, checking the typed code, loading vouchers from a cart and switching gift
 * mode. Each of them uses the voucherView field, so onCreateView must have run first.
 */
package eu.galdarex.bgrouplibrary.fragments;

import app.gift.ViewMarker;

import app.ui2.LoadingIndicatorBase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util2.AppUtils;
import app.ui.util.BaseDecoder;
import app.binding.TabContainerBinding;

import eu.galdarex.bgrouplibrary.R;
import com.calvitro.mobile.lib.commerce.data.order.Cart;
import com.calvitro.mobile.lib.commerce.data.user.User;
import eu.galdarex.bgrouplibrary.repository.CompanyRepository;
import eu.galdarex.bgrouplibrary.tools.AbstractCartEntryController;
import eu.galdarex.bgrouplibrary.tools.QuickArticleAddController;
import eu.galdarex.bgrouplibrary.views.VoucherView;

import app.ui.common.NetworkErrorReporter;

public class VoucherFragment extends UserAwareFragment {

    VoucherView voucherView;

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
        // With a null parent, layout params from the layout's root are not applied; the root must
        // be a FrameLayout for the cast below.
        View rootView = layoutInflater.inflate(R.layout.fragment_voucher, null);
        VoucherView voucherView = (VoucherView) BaseDecoder.findDescendantView(rootView, R.id.voucher_view);
        // A layout without voucher_view fails at once, with the resource name in the message.
        if (voucherView == null) {
            String resourceName = rootView.getResources().getResourceName(R.id.voucher_view);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        FrameLayout root = (FrameLayout) rootView;
        setViewBinding(new TabContainerBinding(root, voucherView, 5));
        this.voucherView = voucherView;
        User user = getUser();
        QuickArticleAddController controller = new QuickArticleAddController();
        controller.fragment = this;
        // The default controller has no callback; setController can swap in another one later.
        controller.callback = null;
        voucherView.bind(user, controller);
        return root;
    }

    /**
     * Provide the voucher view with an article add controller instance.
     */
    public void setController(AbstractCartEntryController controller) {
        this.voucherView.setController(controller);
    }

    /**
     * Sets the listener of the voucher view.
     */
    public void setVoucherListener(ViewMarker viewMarker) {
        this.voucherView.setListener(viewMarker);
    }

    public void clearInput() {
        this.voucherView.voucherInput.getText().clear();
    }

    @Override
    public void onUserChanged() {
        // The base class handles the change first, then the view receives the user that getUser()
        // now returns.
        super.onUserChanged();
        voucherView.setUser(getUser());
    }

    public void checkVoucher(NetworkErrorReporter listener, LoadingIndicatorBase progress) {
        // The code is read from the input when this is called, so it is whatever text the field
        // holds at that moment.
        voucherView.applyVoucherCode(voucherView.voucherInput.getText().toString(), false, listener);
    }

    public void loadQuickRedemptionVouchers(Cart cart) {
        // cart must be non-null; its applied vouchers and summary data are passed on to the view's
        // voucher fetch.
        voucherView.fetchVouchers(cart.getAppliedVouchers(), cart.getSummaryData(), "");
    }

    public void giftIsSelected(boolean isGift) {
        // The company is looked up through the repository for this fragment's context at each
        // call.
        AppUtils.updateVoucherView(this.voucherView, isGift, CompanyRepository.getInstance(getContext()).getCompany());
    }
}
