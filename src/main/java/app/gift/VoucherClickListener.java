/*
 * Handles clicks in one voucher row, using the row's VoucherViewHolder and an action code that
 * VoucherViewHolder assigns per button. Actions 0 and 1 apply the row's voucher code and active
 * flag through the VoucherView held by the list listener. Any other action shows the localized
 * online-shop error, in the host's VoucherFragment when one is set, otherwise through the host
 * activity. Every action does nothing when the list has no listener.
 */
package app.gift;

import android.view.View;

import eu.galdarex.bgrouplibrary.activities.BaseActivity;
import com.calvitro.mobile.lib.commerce.data.voucher.Voucher;
import eu.galdarex.bgrouplibrary.fragments.MasterFragment;
import eu.galdarex.bgrouplibrary.fragments.VoucherFragment;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;
import eu.galdarex.bgrouplibrary.tools.QuickArticleAddController;
import eu.galdarex.bgrouplibrary.views.VoucherView;

import app.common2.CommonUtils;

public final class VoucherClickListener implements View.OnClickListener {
    public final int action;
    public final VoucherViewHolder holder;

    @Override
    public void onClick(View view){
        VoucherViewHolder holder = this.holder;
        switch (action){
            case 0: {
                // The listener is read at click time and cast to VoucherActionAdapter, so any
                // other implementation fails the cast.
                VoucherActionListener listener = holder.list.listener;
                if (listener != null) {
                    // The voucher is read at click time, so the code applied is that of the
                    // voucher the row currently holds.
                    Voucher voucher = holder.voucher;
                    VoucherActionAdapter adapter = (VoucherActionAdapter) listener;
                    ((VoucherView) adapter.voucherView).applyVoucherCode(voucher.getVoucherCode(), voucher.isActive(), null);
                }
                break;
            }
            case 1: {
                VoucherActionListener listener = holder.list.listener;
                if (listener != null) {
                    Voucher voucher = holder.voucher;
                    VoucherActionAdapter adapter = (VoucherActionAdapter) listener;
                    ((VoucherView) adapter.voucherView).applyVoucherCode(voucher.getVoucherCode(), voucher.isActive(), null);
                }
                break;
            }
            default: {
                VoucherActionListener listener = holder.list.listener;
                if (listener != null) {
                    QuickArticleAddController host = (QuickArticleAddController) ((VoucherActionAdapter) listener).host;
                    String message = LocalizationManager.getText("voucher_error_online_shop").toString();
                    // When this fragment is null, the dialog is shown through CommonUtils on the
                    // host activity instead.
                    MasterFragment fragment = (VoucherFragment) host.fragment;
                    if (fragment != null) {
                        fragment.showErrorDialog(message);
                    } else {
                        BaseActivity activity = (BaseActivity) host.activity;
                        CommonUtils.showErrorDialog(activity, message, null, null);
                    }
                }
            }
        }

    }

    public VoucherClickListener(VoucherViewHolder holder, int action){
        this.action = action;
        this.holder = holder;
    }
}
