/*
 * Request listener that shows a fragment's progress indicator before a request and removes it once
 * the request returns, before the response is handled. Subclasses supply the fragment and the
 * container; a null or hidden fragment is skipped in both steps.
 */
package eu.galdarex.bgrouplibrary.utils;

import com.calvitro.mobile.lib.http.listener.OnRequestListener;

import eu.galdarex.bgrouplibrary.fragments.MasterFragment;

public abstract class FragmentProgressRequestListener implements OnRequestListener {
    @Override
    public void beforeRequest() {
        MasterFragment fragment = getVisibleFragment();
        if (fragment != null) {
            fragment.showProgressIndicator(getContainerId(), getProgressFragmentLayoutId());
        }
    }

    @Override
    public void afterRequestBeforeResponse() {
        MasterFragment fragment = getVisibleFragment();
        if (fragment != null) {
            fragment.removeProgressIndicator();
        }
    }

    private MasterFragment getVisibleFragment() {
        MasterFragment fragment = getFragment();
        if (fragment != null && !fragment.isHidden()) {
            return fragment;
        }
        return null;
    }

    @Override
    public void afterRequest(boolean success) {
    }

    public abstract MasterFragment getFragment();

    public abstract int getContainerId();

    /**
     * Zero by default; subclasses override it to choose a progress layout.
     */
    public int getProgressFragmentLayoutId() {
        return 0;
    }
}
