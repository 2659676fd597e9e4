package app.menu.update

import android.app.Activity
import app.ui.list.MenuEntry
import com.calvitro.mobile.lib.commerce.data.user.User

/**
 * Owner of the side menu entries: the activity whose menu they belong to (their clicks start
 * screens from it) and the user the menu was built for.
 */
class SideMenuOwner(val activity: Activity, val user: User?) {

    companion object {
        /**
         * Brings the entry added last into the menu: when an equal entry (same id, see
         * MenuEntry.equals) is listed already, the new one takes its place instead of being
         * listed twice. Rows without an id (id 0) are all kept.
         */
        @JvmStatic
        fun update(items: MutableList<MenuEntry>) {
            if (items.isEmpty()) return
            val added = items[items.size - 1]
            if (added.id == 0) return
            val index = items.indexOf(added)
            if (index >= 0 && index < items.size - 1) {
                items[index] = added
                items.removeAt(items.size - 1)
            }
        }
    }
}
