/*
 * Shows and hides a progress indicator on the hosting activity around a request. Subclasses supply
 * the fragment and the progress layout. Both hooks skip work when the fragment is null or its
 * activity is not a BaseActivity or is finishing.
 */
package eu.galdarex.bgrouplibrary.utils;

import android.app.Activity;

import com.calvitro.mobile.lib.http.listener.OnRequestListener;

import eu.galdarex.bgrouplibrary.activities.BaseActivity;
import eu.galdarex.bgrouplibrary.fragments.MasterFragment;

public abstract class ActivityProgressRequestListener implements
        OnRequestListener {

    /**
     * Keys the indicator by the fragment's simple class name, so afterRequest can hide the same
     * one.
     */
    @Override
    public void beforeRequest() {

        final MasterFragment master = getMasterFragment();
        if (master == null) {
            return;
        }

        final Activity activity = master.getLifecycleActivity();
        if (activity instanceof BaseActivity && !activity.isFinishing()) {
            ((BaseActivity) activity).showProgessIndicator(
                    master.getClass().getSimpleName(), 0,
                    getProgressLayoutId());
        }
    }


    /**
     * Runs whatever dataSynced is, so the indicator is hidden after failed requests too.
     */
    @Override
    public void afterRequest(final boolean dataSynced) {

        final MasterFragment master = getMasterFragment();
        if (master == null) {
            return;
        }

        final Activity activity = master.getLifecycleActivity();
        if (activity instanceof BaseActivity && !activity.isFinishing()) {
            ((BaseActivity) activity).hideProgressIndicator(master.getClass()
                    .getSimpleName());
        }
    }


    @Override
    public void afterRequestBeforeResponse() {
        // No impl on parent
    }


    /**
     * Returning null turns both hooks into no-ops.
     */
    public abstract MasterFragment getMasterFragment();


    public abstract int getProgressLayoutId();

}
