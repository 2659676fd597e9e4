/*
 * Observer for the result of a voucher action on a QuickArticleAddController owner. On success,
 * kind 0 clears the voucher input, drops its focus and hides the keyboard; other kinds leave the
 * UI unchanged. On a failure with errors, both kinds show the errors in the owner's fragment
 * dialog, or through CommonUtils on the owner's activity when there is no fragment. A failure
 * without errors does nothing.
 */
package eu.galdarex.bgrouplibrary.tools;

import com.calvitro.mobile.lib.http.error.ErrorList;

import app.ui.common.DensityUtils;
import app.common2.CommonUtils;
import eu.galdarex.bgrouplibrary.activities.BaseActivity;
import eu.galdarex.bgrouplibrary.fragments.MasterFragment;
import eu.galdarex.bgrouplibrary.fragments.VoucherFragment;
import eu.galdarex.bgrouplibrary.views.VoucherView;
import app.common.ButtonBinder;

import androidx.lifecycle.Observer;

public final class VoucherObserver implements Observer {
    public final int kind;
    public final QuickArticleAddController owner;

    /**
     * The text argument is not stored.
     */
    public VoucherObserver(QuickArticleAddController owner, String text, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        // Both kinds cast the value to AbstractCartEntryController.Callback. A null value does
        // nothing.
        int kind = this.kind;
        AbstractCartEntryController.Callback uiController = (AbstractCartEntryController.Callback) value;
        switch (kind) {
            case 0: {
                QuickArticleAddController item = this.owner;
                if (uiController != null && uiController.isSuccess()) {
                    // item.callback must be a ButtonBinder whose target is a VoucherView; with no
                    // binder, the success leaves the input as it is.
                    ButtonBinder binder = (ButtonBinder) item.callback;
                    if (binder != null) {
                        VoucherView view = (VoucherView) binder.target;
                        view.voucherInput.clearFocus();
                        view.voucherInput.getText().clear();
                        DensityUtils.hideKeyboard(view.voucherInput);
                    }
                } else if (uiController != null && uiController.getErrors() != null) {
                    // item.fragment is cast to VoucherFragment, so a fragment of another type
                    // throws ClassCastException.
                    MasterFragment fragment = (VoucherFragment) item.fragment;
                    if (fragment != null) {
                        fragment.showErrorDialog(uiController.getErrors());
                    } else {
                        ErrorList errors = uiController.getErrors();
                        // Without a fragment, the errors go through CommonUtils on the owner's
                        // activity, which must be a BaseActivity.
                        BaseActivity baseActivity = (BaseActivity) item.activity;
                        CommonUtils.showErrorList(baseActivity, errors, null);
                    }
                }
                return;
            }
            default: {
                QuickArticleAddController item = this.owner;
                // Kind 1 reacts only to errors; a success leaves the UI unchanged.
                if (uiController != null) {
                    uiController.isSuccess();
                }

                if (uiController != null && uiController.getErrors() != null) {
                    MasterFragment fragment = (VoucherFragment) item.fragment;
                    if (fragment != null) {
                        fragment.showErrorDialog(uiController.getErrors());
                    } else {
                        ErrorList errors = uiController.getErrors();
                        BaseActivity baseActivity = (BaseActivity) item.activity;
                        CommonUtils.showErrorList(baseActivity, errors, null);
                    }
                }
                return;
            }
        }
    }
}
