package eu.galdarex.bgrouplibrary.utils;

import com.calvitro.mobile.lib.http.listener.OnRequestListener;

import eu.galdarex.bgrouplibrary.activities.BaseActivity;

/**
 * Shows a progress indicator before a request and hides it afterwards. Both calls use the same
 * fixed tag so they address one indicator.
 */
public abstract class ProgressRequestListener implements OnRequestListener {

    @Override
    public void beforeRequest() {
        // The indicator is shown only while the fragment is visible. Hiding always runs and only
        // checks that the activity is not null.
        if (isFragmentVisible()) {
            getActivity().showProgessIndicator(
                    "SearchProductSearchFragment",
                    getContainerId());
        }
    }

    @Override
    public void afterRequest(boolean isDataSynced) {
        BaseActivity activity = getActivity();
        if(activity != null) {
            activity.hideProgressIndicator("SearchProductSearchFragment");
        }
    }

    @Override
    public void afterRequestBeforeResponse() {

    }

    public abstract BaseActivity getActivity();

    public abstract boolean isFragmentVisible();

    /**
     * 0 is the default container id.
     */
    public int getContainerId() {
        //If any class is extending this class and wants to set a container, they will override this method and set.
        return 0;
    }

}
