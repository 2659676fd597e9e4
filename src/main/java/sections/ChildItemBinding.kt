package sections

import android.view.View

/**
 * Views of the approval comments row: its root and the three comment sections (each a
 * TextInputBinding).
 */
class ChildItemBinding(
    @JvmField val root: View,
    @JvmField val firstSection: Any?,
    @JvmField val secondSection: Any?,
    @JvmField val thirdSection: Any?,
    @JvmField val kind: Int,
)
