/*
 * Finds a child view of one button by kind: 0 returns the image view and every other kind the text
 * view, so one class serves both lookups.
 */
package app.switches

import com.usercentrics.sdk.ui.components.UCButton
import com.usercentrics.sdk.ui.components.UCImageView
import com.usercentrics.sdk.ui.components.UCTextView

class ButtonViewFinder(
    private val button: UCButton,
    private val useCompose: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        val retVal: Any?
        when(useCompose) {
            0 -> { retVal = this.button.findViewById<UCImageView>(2131429450) }
            else -> { retVal = this.button.findViewById<UCTextView>(2131429452) }
        }
        return retVal
    }
}
