/*
 * Request listener that forwards the before and after callbacks to subclasses only while
 * getFragment() returns a fragment attached to an activity that is not finishing; otherwise the
 * callbacks are dropped. The step between request and response does nothing.
 */
package eu.galdarex.bgrouplibrary.utils;

import androidx.fragment.app.Fragment;

import com.calvitro.mobile.lib.http.listener.OnRequestListener;

public abstract class OnSaferRequestListener implements OnRequestListener {

    public abstract Fragment getFragment();

    public abstract void beforeSaferRequest();

    public abstract void afterSaferRequest(boolean success);

    @Override
    public void beforeRequest() {
        if (checkContext()) {
            beforeSaferRequest();
        }
    }

    @Override
    public void afterRequestBeforeResponse() {

    }

    @Override
    public void afterRequest(boolean success) {
        if (checkContext()) {
            afterSaferRequest(success);
        }
    }

    private boolean checkContext() {
        Fragment fragment = getFragment();
        if (fragment == null) {
            return false;
        }

        return fragment.getActivity() != null && !fragment.getActivity().isFinishing();

    }
}
