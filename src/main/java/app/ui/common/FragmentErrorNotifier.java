/*
 * Shows a progress fragment on the hosting BaseActivity when the fragment is shown and removes it
 * when the fragment is hidden, using the fragment's simple class name as the tag for both calls.
 */
package app.ui.common;

import android.app.Activity;

import eu.galdarex.bgrouplibrary.activities.BaseActivity;
import eu.galdarex.bgrouplibrary.fragments.MasterFragment;

import lifecycle.FragmentLifecycleListener;

public abstract class FragmentErrorNotifier implements FragmentLifecycleListener {

    public abstract MasterFragment getFragment();
    public abstract int getMessageId();

    @Override
    public final void onShow() {
        MasterFragment fragment = getFragment();
        if (fragment != null) {
            Activity activity = fragment.getActivity();
            // Skipped for a finishing activity or one that is not a BaseActivity; since the tag is
            // only the simple class name, instances of one fragment class share it.
            if (activity instanceof BaseActivity && !activity.isFinishing()) {
                ((BaseActivity) activity).showProgressFragment(0, getMessageId(), fragment.getClass().getSimpleName());
            }
        }
    }

    @Override
    public final void onHide(boolean shown) {
        MasterFragment fragment = getFragment();
        if (fragment != null) {
            Activity activity = fragment.getActivity();
            if (activity instanceof BaseActivity && !activity.isFinishing()) {
                ((BaseActivity) activity).removeProgressFragment(fragment.getClass().getSimpleName());
            }
        }
    }

    @Override
    public final void onDetach() {
    }
}
