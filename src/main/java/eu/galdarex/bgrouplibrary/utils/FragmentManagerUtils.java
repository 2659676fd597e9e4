/*
 * Returns the fragment already registered under a FragmentInfo's tag, or otherwise creates a new
 * instance of its class through the fragment factory. A newly created fragment is not added to the
 * manager here.
 */
package eu.galdarex.bgrouplibrary.utils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.ui2.FragmentInfo;

public class FragmentManagerUtils {
    public static Fragment getFragment(AppCompatActivity activity, FragmentInfo intent) {
        Fragment retVal = activity.getSupportFragmentManager().findFragmentByTag(intent.tag);
        if (retVal == null) {
            retVal = getFragmentByName(activity, intent.fragmentClass.getName());
        }
        return retVal;
    }

    public static Fragment getFragmentByName(AppCompatActivity activity, String fragmentName) {
        return activity.getSupportFragmentManager().getFragmentFactory().instantiate(activity.getClassLoader(), fragmentName);

    }
}
