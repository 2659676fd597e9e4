/*
 * Counts overlapping loading operations for a MasterFragment so that its progress indicator is
 * shown once while any are pending. onHidden shows the indicator on its first call and increments
 * pendingCount; onShown decrements the count and hides the indicator at zero. Both run under lock,
 * so loading and the count change together across threads.
 */
package app.ui2;

import androidx.fragment.app.Fragment;

import eu.galdarex.bgrouplibrary.fragments.MasterFragment;

public final class MasterProgressController extends LoadingIndicatorBase {

    public final MasterFragment fragment;
    public final Object         lock;
    public       boolean        loading;
    public       int            pendingCount;


    public MasterProgressController(MasterFragment fragment) {
        this.fragment = fragment;
        this.lock = new Object();
        this.loading = false;
        this.pendingCount = 0;
    }


    @Override
    public final Fragment getFragment() {
        return fragment;
    }


    @Override
    public final void onShown() {

        synchronized (lock) {

            // Example: two onHidden calls give a count of 2 with one show; two onShown calls bring
            // it back to 0 and hide. Each onShown needs an earlier matching onHidden, or the count
            // goes negative and stays there.
            pendingCount--;

            if (pendingCount == 0) {
                loading = false;
                fragment.hideProgressIndicator();
            }
        }
    }


    @Override
    public final void onHidden() {

        synchronized (lock) {

            if (!loading) {
                loading = true;
                fragment.showProgressIndicator(fragment.getContainerId(), fragment.getProgressIndicatorLayoutId());
            }

            pendingCount++;
        }
    }
}
