package app.ui.common

import com.calvitro.mobile.lib.commerce.data.user.User
import eu.galdarex.bgrouplibrary.activities.BaseActivity

/**
 * Checks about the cost center and sales handling of a user.
 */
object CostCenterHelper {

    /** True when there is a user and the app runs in a sales user mode (BaseActivity.isSalesMode). */
    @JvmStatic
    fun isSalesUser(user: User?): Boolean = user != null && BaseActivity.isSalesMode()
}
