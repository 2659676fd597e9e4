package C4

import android.os.Bundle
import java.io.Serializable

/**
 * Bundle helpers of the checkout fragments.
 */
object BundleUtils {

    /**
     * Stores the value in the fragment arguments; missing arguments store nothing.
     */
    @JvmStatic
    fun putSerializableArg(arguments: Bundle?, key: String, value: Serializable?) {
        arguments?.putSerializable(key, value)
    }
}
