package layouts

import android.view.View

/**
 * Views of the delivery-predict row of the order approval: the root, then its container (or the
 * inner binding) as primary and the date input (or the title) as secondary.
 */
class PredictDateContainerBinding(
    @JvmField val root: View,
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?,
    @JvmField val kind: Int,
)
