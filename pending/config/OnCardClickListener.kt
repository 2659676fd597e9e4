/*
 * Sends a card click to the owning fragment by mode. A mode of 0 runs the fragment's accept
 * action, and any other value closes the fragment.
 */
package config

import app.actions.ActionReference
import android.view.View

internal class OnCardClickListener(private val owner: CookieBannerFragment, private val mode: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val ar: ActionReference = owner.acceptAction.value
                ar()
            }
            else -> {
                owner.close()
            }
        }
    }
}
