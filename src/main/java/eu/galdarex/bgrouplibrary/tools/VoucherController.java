/*
 * Loads a cart's vouchers and adds or removes voucher codes, reporting results through an optional
 * OnActionListener. Loading asks the service for quick-redemption vouchers and merges them with
 * those already applied to the cart. Adding and removing go through the cart controller, whose
 * LiveData results are observed with the fragment as lifecycle owner. The cart controller must be
 * set with setCartController before addVoucher or removeVoucher runs, since both call it directly.
 */
package eu.galdarex.bgrouplibrary.tools;

import androidx.lifecycle.Observer;

import com.calvitro.mobile.lib.commerce.data.order.Cart;
import com.calvitro.mobile.lib.commerce.data.voucher.Voucher;
import com.calvitro.mobile.lib.commerce.data.voucher.VoucherList;
import com.calvitro.mobile.lib.http.error.ErrorList;
import com.calvitro.mobile.lib.http.response.Response;

import eu.galdarex.bgrouplibrary.activities.BaseActivity;
import eu.galdarex.bgrouplibrary.fragments.MasterFragment;
import app.ui.common.ApiClient;
import eu.galdarex.bgrouplibrary.utils.SaferFragmentResponseReceiver;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public class VoucherController {

    /**
     * May stay null; each callback checks it before notifying.
     */
    private OnActionListener mActionListener;
    private AbstractCartEntryController mCartController;

    /**
     * Exactly one of mFragment and mActivity is non-null, depending on which constructor was used.
     */
    private final MasterFragment mFragment;
    private final BaseActivity mActivity;

    public VoucherController(MasterFragment masterFragment) {
        mFragment = masterFragment;
        mActivity = null;
    }

    public VoucherController(BaseActivity masterActivity) {
        mFragment = null;
        mActivity = masterActivity;
    }

    public void loadVoucher(final Cart cart) {
        final SaferFragmentResponseReceiver<VoucherList> listener =
                new SaferFragmentResponseReceiver<VoucherList>() {

                    // Errors are swallowed here, so the listener gets no onLoaded call when
                    // loading fails.
                    @Override
                    public void onSaferError(Response<ErrorList> error) {

                    }

                    @Override
                    public void onSaferResponse(Response<VoucherList> response) {
                        VoucherList payload = response.getData();
                        List<Voucher> vouchers = joinVouchers(cart.getAppliedVouchers(), payload.getVouchers());

                        if (mActionListener != null) {
                            mActionListener.onLoaded(cart, vouchers);
                        }
                    }

                    @Override
                    public MasterFragment getFragment() {
                        return mFragment;
                    }

                    // Applied vouchers come first, then fetched ones not already present by
                    // equals; for example applied [A, B] and fetched [B, C] give [A, B, C]. With
                    // no applied vouchers the fetched list is returned unchanged.
                    private List<Voucher> joinVouchers(final List<Voucher> appliedVouchers, List<Voucher> voucherList) {
                        if (CollectionUtils.isEmpty(appliedVouchers)) {
                            return voucherList;
                        }

                        List<Voucher> list = new ArrayList<>(appliedVouchers);

                        for (Voucher voucher : voucherList) {
                            if (!list.contains(voucher)) {
                                list.add(voucher);
                            }
                        }

                        return list;
                    }
                };

        // Only the listener is supplied; every other request argument is null or false.
        ApiClient.getOccServiceHelper().getCartVouchersQuickRedemption(
                listener,
                null,
                null,
                false,
                null,
                null);
    }

    public void addVoucher(final String code) {
        if (StringUtils.isBlank(code)) {
            return;
        }

        // Observing with the fragment as owner means LiveData delivers updates only while that
        // fragment's lifecycle is active.
        mCartController.onVoucherAdded(code).observe(mFragment, new Observer<AbstractCartEntryController.Callback>() {
            @Override
            public void onChanged(AbstractCartEntryController.Callback listener) {
                // A null or failed callback ends here without onAdded; an error dialog appears
                // only when the callback carries errors.
                if (listener == null || !listener.isSuccess()) {
                    if (listener != null && listener.getErrors() != null) {
                        mFragment.showErrorDialog(listener.getErrors());
                    }

                    return;
                }

                if (mActionListener != null) {
                    mActionListener.onAdded(code);
                }
            }
        });
    }

    public void removeVoucher(final String code) {
        if (StringUtils.isBlank(code)) {
            return;
        }

        mCartController.onVoucherRemoved(code).observe(mFragment, new Observer<AbstractCartEntryController.Callback>() {
            @Override
            public void onChanged(AbstractCartEntryController.Callback listener) {
                // Success and errors are checked independently here, so a successful callback that
                // also carries errors both notifies the listener and shows the dialog.
                if (listener != null && listener.isSuccess() && mActionListener != null) {
                    mActionListener.onRemoved(code);
                }

                if (listener != null && listener.getErrors() != null) {
                    mFragment.showErrorDialog(listener.getErrors());
                }
            }
        });
    }

    public void setCartController(AbstractCartEntryController cartController) {
        this.mCartController = cartController;
    }

    public void setListener(OnActionListener listener) {
        this.mActionListener = listener;
    }

    public interface OnActionListener {
        void onLoaded(Cart cart, List<Voucher> vouchers);

        void onAdded(String voucherId);

        void onRemoved(String voucherId);
    }
}
