/*
 * Ties SaferResponseReceiver to a fragment, which supplies the context. A response counts as
 * active only while the fragment is added and the base context check also passes. On connection or
 * server errors it shows a localized error dialog, but only if the fragment is a MasterFragment
 * and a subclass has not turned default messages off.
 */
package eu.galdarex.bgrouplibrary.utils;

import android.content.Context;

import androidx.fragment.app.Fragment;

import eu.galdarex.bgrouplibrary.fragments.MasterFragment;
import eu.galdarex.bgrouplibrary.tools.LocalizationManager;

public abstract class SaferFragmentResponseReceiver<T> extends SaferResponseReceiver<T> {

    @Override
    protected boolean isContextActive() {
        // isAdded is tested first, so a detached fragment short-circuits before the base context
        // check runs.
        return getFragment().isAdded() && super.isContextActive();
    }

    @Override
    public void onNoInternetConnection() {
        Fragment fragment = getFragment();
        if (showDefaultErrorMessages()
                && isContextActive()
                && fragment instanceof MasterFragment){
            ((MasterFragment) fragment).showErrorDialog(
                    LocalizationManager.localizeWithArgs("comment_not_connected_to_internet_error").toString());
        }
    }

    @Override
    public void onServerError() {
        Fragment fragment = getFragment();
        if (showDefaultErrorMessages()
                && isContextActive()
                && fragment instanceof MasterFragment){
            ((MasterFragment) fragment).showErrorDialog(LocalizationManager.localizeWithArgs("common_network_error").toString());
        }
    }

    /**
     * Final, so the inherited context checks always rely on this fragment's own context.
     */
    @Override
    public final Context getContext() {
        return getFragment().getContext();
    }

    /**
     * The fragment that should be used for context checks and tool methods
     * @return the fragment whose context is used
     */
    public abstract Fragment getFragment();

    /**
     * Override to return false to suppress both default error dialogs while keeping the other
     * callbacks.
     */
    public boolean showDefaultErrorMessages() {
        return true;
    }
}
