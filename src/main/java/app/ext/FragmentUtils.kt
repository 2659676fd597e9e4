package app.ext

import androidx.fragment.app.Fragment

object FragmentUtils {

    /** True while the fragment is added and has its view, so its views may be touched. */
    @JvmStatic
    fun isViewAvailable(fragment: Fragment?): Boolean = fragment != null && fragment.isAdded && fragment.view != null
}
