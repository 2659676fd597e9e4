package app.ui.common;

import eu.galdarex.bgrouplibrary.fragments.MasterFragment;

import lifecycle.FragmentLifecycleListener;

/**
 * Convenience helper class to show a progress indicator on a visible fragment and remove it on detach.
 */
public abstract class ProgressIndicatorHelper implements FragmentLifecycleListener {
    public abstract MasterFragment getFragment();

    public abstract int getMessageId();


    @Override
    public final void onShow() {
        final MasterFragment fragment = getFragment();

        // A missing or hidden fragment gets no indicator.
        if (fragment == null || fragment.isHidden()) {
            return;
        }
        fragment.showProgressIndicator(getMessageId(), getProgressType());
    }

    @Override
    public final void onHide(boolean shown) {
        // not required
    }

    @Override
    public final void onDetach() {
        final MasterFragment fragment = getFragment();

        // Removal applies whether or not the fragment is hidden at detach.
        if (fragment == null) {
            return;
        }
        fragment.removeProgressIndicator();
    }

    /**
     * @return the type of the progress indicator, 0 by default.
     */
    public int getProgressType() {
        // Subclasses override this to pick another indicator type.
        return 0;
    }
}
