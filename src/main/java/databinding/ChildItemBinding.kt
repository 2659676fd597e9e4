package databinding

import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Views of an order tracking header row: the button row (a ViewBindingHolder of its layout and
 * button), the expand icon and the title.
 */
class ChildItemBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val buttonHolder: Any?,
    @JvmField val iconView: Any?,
    @JvmField val titleView: Any?,
    @JvmField val kind: Int,
)
