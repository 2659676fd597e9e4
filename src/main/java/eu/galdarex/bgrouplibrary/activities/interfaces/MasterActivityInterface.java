/*
 * Contract for the base activity that places fragments in its main container and starts
 * activities, optionally with a transition animation. The fragment methods come in two kinds: the
 * displayFragment variants pass reflection errors to the caller, and the
 * displayFragmentAndHandleExceptions variants take care of those errors themselves.
 */
package eu.galdarex.bgrouplibrary.activities.interfaces;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.calvitro.mobile.lib.commerce.data.user.User;

public interface MasterActivityInterface {

    Fragment displayFragmentAndHandleExceptions(Class<? extends Fragment> clazz);

    Fragment displayFragmentAndHandleExceptions(Class<? extends Fragment> clazz, Bundle args, boolean addToBackStack);

    /**
     * Can throw the reflection exceptions that come from creating the fragment from its class.
     */
    Fragment displayFragment(Class<? extends Fragment> clazz, Bundle args, boolean addToBackStack) throws IllegalAccessException, InstantiationException;

    Fragment displayFragment(Class<? extends Fragment> clazz, Bundle args) throws IllegalAccessException, InstantiationException;

    int getMainFragmentLayout();

    /**
     * Takes the user, a request code and an extra string along with the intent.
     */
    void startActivity(User user, Intent intent, int requestCode, String extra);

    void startActivityWithAnimation(User user, Intent intent, int requestCode, String extra);

    void startActivityWithAnimation(Intent intent);

    void startActivityForResultWithAnimation(Intent intent, int requestCode);

    ActionBar getSupportActionBar();

    void showLoginFragment();
}
