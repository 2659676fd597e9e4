/*
 * Picks one of five lookups by a fixed integer kind, so a single class can serve as several
 * zero-argument lambdas that fetch banner drawables or banner views through a ScreenController.
 */
package app.switches


import eu.galdarex.bgrouplibrary.R
import androidx.appcompat.content.res.AppCompatResources
import com.usercentrics.sdk.ui.components.UCImageView
import com.usercentrics.sdk.ui.components.UCTextView

class BannerViewFinder(
    private val controller: ScreenController,
    private val useCompose: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        val retVal: Any?

        when(useCompose) {
            0 -> { retVal = AppCompatResources.getDrawable(controller.getContext(), 2131231346) }
            1 -> { retVal = AppCompatResources.getDrawable(controller.getContext(), 2131231348) }
            2 -> { retVal = controller.findViewById<UCImageView>(R.id.login_banner_icon) }
            3 -> { retVal = controller.findViewById<UCTextView>(R.id.login_banner_title) }
            else -> { retVal = controller.findViewById<UCTextView>(R.id.login_banner_description) }
        }
        return retVal
    }
}
