package sections

import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding

/**
 * A binding whose layout is a single FrameLayout (e.g. the progress overlay of the chemical
 * detail); kind tells the layout.
 */
class FrameContentBinding(
    @JvmField val root: FrameLayout,
    @JvmField val kind: Int,
) : ViewBinding {
    override fun getRoot(): FrameLayout = root
}
