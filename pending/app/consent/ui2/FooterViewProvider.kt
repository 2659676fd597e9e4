/*
 * Looks up one view in the second-layer footer, chosen by kind: 0 gives the header container, 1
 * its divider, 2 the all toggle, 3 the all label, and any other kind the header text.
 */
package app.consent.ui2


import eu.galdarex.bgrouplibrary.R
import android.view.View
import android.widget.LinearLayout
import com.usercentrics.sdk.ui.components.UCTextView
import com.usercentrics.sdk.ui.components.UCToggle
import com.usercentrics.sdk.ui.secondLayer.component.footer.UCSecondLayerFooter

internal class FooterViewProvider(
    private val footer: UCSecondLayerFooter,
    private val kind: Int,
) : Function0<Any?> {
    /**
     * Each call searches the footer again, and the result is null when the layout has no view with
     * that ID.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> footer.findViewById<LinearLayout?>(R.id.header_container)
        1 -> footer.findViewById<View?>(R.id.header_container_divider)
        2 -> footer.findViewById<UCToggle?>(R.id.tgl_all)
        3 -> footer.findViewById<UCTextView?>(R.id.tv_all)
        else -> footer.findViewById<UCTextView?>(R.id.tv_header)
    }
}
