package navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Fragment changes of the screens that put a fragment over their content and take it off again.
 */
object LazyFactory {

    /** Puts the fragment under the tag into the container, replacing what it holds; back pops it. */
    @JvmStatic
    fun replaceFragment(activity: FragmentActivity, fragment: Fragment, tag: String, containerId: Int) {
        activity.supportFragmentManager.beginTransaction()
            .replace(containerId, fragment, tag)
            .addToBackStack(tag)
            .commit()
    }

    /**
     * Takes the fragment off again: pops the back stack entry that added it (immediately when
     * [immediate]), else removes it.
     */
    @JvmStatic
    fun popFragment(fragment: Fragment, activity: FragmentActivity, immediate: Boolean) {
        val manager = activity.supportFragmentManager
        if (manager.backStackEntryCount > 0) {
            if (immediate) manager.popBackStackImmediate() else manager.popBackStack()
        } else {
            manager.beginTransaction().remove(fragment).commit()
        }
    }

    /** Adds the fragment under the tag over the container's content; back takes it off again. */
    @JvmStatic
    fun addFragment(activity: FragmentActivity, fragment: Fragment, tag: String, containerId: Int) {
        activity.supportFragmentManager.beginTransaction()
            .add(containerId, fragment, tag)
            .addToBackStack(tag)
            .commit()
    }

    /** Takes an added fragment off again, as [popFragment] does. */
    @JvmStatic
    fun removeFragment(fragment: Fragment, activity: FragmentActivity, immediate: Boolean) {
        popFragment(fragment, activity, immediate)
    }
}
