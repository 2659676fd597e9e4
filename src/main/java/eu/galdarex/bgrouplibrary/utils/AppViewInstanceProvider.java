/*
 * Gives library code the app's fragment and activity classes.
 */
package eu.galdarex.bgrouplibrary.utils;

import eu.galdarex.bgrouplibrary.fragments.MasterFragment;

public interface AppViewInstanceProvider {

    Class<? extends MasterFragment> getProductDocumentsFragment();
    Class getMainActivity();
}
