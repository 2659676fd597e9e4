/*
 * Ties BaseResponseReceiver to a fragment: the context comes from the fragment, and responses are
 * handled only while the fragment is added and its context is live. Connection or HTTP server
 * errors show a localized dialog on a MasterFragment, unless this receiver is a
 * ProductInformationCallback.
 */
package app.ui.common;

import android.content.Context;

import androidx.fragment.app.Fragment;

import eu.galdarex.bgrouplibrary.fragments.MasterFragment;
import eu.galdarex.bgrouplibrary.fragments.ProductInformationCallback;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;

public abstract class NetworkErrorReporter extends BaseResponseReceiver {

    /**
     * Return true if error dialogs should be shown
     *
     * @return true if dialogs should be shown, else false
     */
    public boolean isErrorDialogEnabled() {
        return !(this instanceof ProductInformationCallback);
    }

    public abstract Fragment getFragment();


    @Override
    public final Context getContext2() {
        // getFragment is dereferenced unchecked here and in isContextActive, so it must never
        // return null.
        return getFragment().getContext();
    }

    @Override
    public final boolean isContextActive() {
        return getFragment().isAdded() && super.isContextActive();
    }

    @Override
    public void onNoConnection() {
        Fragment frag = getFragment();

        // isContextActive is checked again here, which matters only when these hooks are called
        // directly rather than from onErrorList; fragments that are not a MasterFragment get no
        // dialog.
        if (isErrorDialogEnabled() && isContextActive() && frag instanceof MasterFragment) {
            final MasterFragment masterFragment = (MasterFragment) frag;
            masterFragment.showErrorDialog(LocalizationManager.localize("comment_not_connected_to_internet_error").toString());
        }
    }

    @Override
    public void onServerError() {
        Fragment frag = getFragment();

        if (isErrorDialogEnabled() && isContextActive() && frag instanceof MasterFragment) {
            final MasterFragment masterFragment = (MasterFragment) frag;
            masterFragment.showErrorDialog(LocalizationManager.localize("common_network_error").toString());
        }
    }
}
