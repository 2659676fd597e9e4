/*
 * FragmentErrorNotifier that supplies no fragment (null) and a message id of 0.
 */
package app.callbacks;

import app.ui.common.FragmentErrorNotifier;

import eu.galdarex.bgrouplibrary.fragments.MasterFragment;

public final class NoOpFragmentProvider extends FragmentErrorNotifier {

    @Override
    public final MasterFragment getFragment() { return null; }

    @Override
    public final int getMessageId() { return 0; }
}
