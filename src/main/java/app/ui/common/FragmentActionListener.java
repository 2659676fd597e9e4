/*
 * Relays fragment show and hide events to abstract callbacks, but only while getFragment returns a
 * fragment attached to an activity that is not finishing; events outside that window are dropped,
 * and detach does nothing.
 */
package app.ui.common;

import androidx.fragment.app.Fragment;

import lifecycle.FragmentLifecycleListener;

public abstract class FragmentActionListener implements FragmentLifecycleListener {
    public abstract Fragment getFragment();
    public abstract void onHidden();
    public abstract void onShown();

    @Override
    public final void onShow() {
        Fragment fragment = this.getFragment();
        if (fragment != null && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            onHidden();
        }
    }

    @Override
    public final void onHide(boolean instant) {
        Fragment fragment = this.getFragment();
        if (fragment != null && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            onShown();
        }
    }

    @Override
    public final void onDetach() {
    }
}
