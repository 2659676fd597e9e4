package helpers

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/**
 * Checks on a context before work is queued for it.
 */
object ContextChecks {

    /**
     * Whether the context can still take work such as an image load: false for null and for an
     * activity (or a context wrapping one) that is finishing or destroyed.
     */
    @JvmStatic
    fun isAlive(context: Context?): Boolean {
        var current = context
        while (current is ContextWrapper && current !is Activity) {
            current = current.baseContext
        }
        if (context == null) return false
        val activity = current as? Activity ?: return true
        return !activity.isFinishing && !activity.isDestroyed
    }
}
